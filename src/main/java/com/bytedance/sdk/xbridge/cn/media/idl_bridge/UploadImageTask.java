/*
 * Background job for the image upload call. It converts the model's header and params into string
 * maps and posts the prepared file map to the model's url. The network depend comes from
 * DependUtils for the bridge context, and the response goes to an UploadImageCallback, which
 * completes block.
 */
package com.bytedance.sdk.xbridge.cn.media.idl_bridge;

import com.bytedance.sdk.xbridge.cn.media.idl.AbsXUploadImageMethodIDL;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.runtime.response.NetworkCallback;
import com.bytedance.sdk.xbridge.cn.runtime.response.NetworkRequestHelper;
import com.bytedance.sdk.xbridge.cn.utils.DependUtils;

import java.util.LinkedHashMap;
import java.util.Map;

final class UploadImageTask implements Runnable {
    final AbsXUploadImageMethodIDL.XUploadImageParamModel model;
    /**
     * UploadImageCallback reads this completion block to finish the call.
     */
    final CompletionBlock block;
    final LinkedHashMap fileMap;
    final BridgeContext bridgeContext;
    UploadImageTask(AbsXUploadImageMethodIDL.XUploadImageParamModel model, CompletionBlock block, LinkedHashMap map, BridgeContext bridgeContext) {
        this.model = model;
        this.block = block;
        this.fileMap = map;
        this.bridgeContext = bridgeContext;
    }

    @Override
    public final void run() {
        LinkedHashMap<String, String> headerMap = NetworkRequestHelper.DefaultNetworkRequestHelper.headerMap(model.getHeader());
        Map<String, String> paramMap = NetworkRequestHelper.DefaultNetworkRequestHelper.paramMap(model.getParams());
        // The callback keeps this task so it can still reach block after the request returns.
        final NetworkCallback uploadCallback = new UploadImageCallback(this);
        NetworkRequestHelper.post$default(NetworkRequestHelper.DefaultNetworkRequestHelper, model.getUrl(), headerMap, fileMap, paramMap,
                uploadCallback, DependUtils.INSTANCE.getNetworkDepend(bridgeContext), false, 64, null);
    }
}
