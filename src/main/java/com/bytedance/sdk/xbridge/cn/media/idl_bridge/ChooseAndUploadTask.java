/*
 * Background job that sends the prepared files to the request's url in one POST, with the
 * request's header and params converted to string maps. It runs on the executor chosen by
 * ChooseAndUploadMethod, and the response goes to an UploadCallback built around this task.
 */
package com.bytedance.sdk.xbridge.cn.media.idl_bridge;

import com.bytedance.sdk.xbridge.cn.media.idl.AbsXChooseAndUploadMethodIDL;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.runtime.response.NetworkCallback;
import com.bytedance.sdk.xbridge.cn.runtime.response.NetworkRequestHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final  class ChooseAndUploadTask implements Runnable {
    /**
     * The owner supplies the network depend lookup used when the request is sent.
     */
    final ChooseAndUploadMethod owner;
    final AbsXChooseAndUploadMethodIDL.XChooseAndUploadParamModel params;
    final CompletionBlock callback;
    final List files;
    final LinkedHashMap fileMap;
    final BridgeContext bridgeContext;

    ChooseAndUploadTask(ChooseAndUploadMethod owner, AbsXChooseAndUploadMethodIDL.XChooseAndUploadParamModel params, CompletionBlock callback, List files, LinkedHashMap map, BridgeContext bridgeContext) {
        this.owner = owner;
        this.params = params;
        this.callback = callback;
        this.files = files;
        this.fileMap = map;
        this.bridgeContext = bridgeContext;
    }

    @Override
    public final void run() {
        LinkedHashMap<String, String> headerMap = NetworkRequestHelper.DefaultNetworkRequestHelper.headerMap(this.params.getHeader());
        Map<String, String> paramMap = NetworkRequestHelper.DefaultNetworkRequestHelper.paramMap(this.params.getParams());
        NetworkCallback uploadCallback = new UploadCallback(this);
        // The network depend is looked up when the task runs and is never null; the file map keeps
        // its file0, file1 keys in pick order.
        NetworkRequestHelper.post$default(NetworkRequestHelper.DefaultNetworkRequestHelper, this.params.getUrl(), headerMap, fileMap, paramMap, uploadCallback,
                ChooseAndUploadMethod.getNetworkDepend(owner, bridgeContext), false, 64, null);
    }

}
