// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its media classes in the tree.
package com.bytedance.sdk.xbridge.cn.media.idl_bridge;

import com.bytedance.sdk.xbridge.cn.media.idl.AbsXChooseAndUploadMethodIDL;
import com.bytedance.sdk.xbridge.cn.media.support.UploadResponse;
import com.bytedance.sdk.xbridge.cn.media.support.UploadUrlResponse;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.runtime.response.JsonParser;
import com.bytedance.sdk.xbridge.cn.runtime.response.NetworkCallback;
import com.bytedance.sdk.xbridge.cn.utils.BridgeParamConverter;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

/** The upload server's answer for x.chooseAndUpload: its uri, first url and whole response. */
final class UploadCallback implements NetworkCallback {
    final ChooseAndUploadTask task;

    UploadCallback(ChooseAndUploadTask task) {
        this.task = task;
    }

    @Override
    public Unit onResponse(JSONObject body, LinkedHashMap<String, String> responseHeader, String rawResponse, Throwable throwable, Integer status, int depend) {
        return DefaultNetworkCallback.onResponse(this, body, responseHeader, rawResponse, throwable, status, depend);
    }

    @Override
    public void onError(Integer errorCode, Throwable throwable, int depend) {
        CompletionBlock.Companion.complete$default(task.callback, 0, String.valueOf(throwable.getMessage()), null, 4, null);
    }

    @Override
    public void onSuccess(JSONObject body, LinkedHashMap<String, String> responseHeader, Integer status, int depend) {
        UploadResponse data = JsonParser.INSTANCE.parse(body.toString(), UploadUrlResponse.class).getData();
        List<String> urls = data == null ? null : data.getUrlList();
        AbsXChooseAndUploadMethodIDL.XChooseAndUploadResultModel result = ModelFactory.createModel(AbsXChooseAndUploadMethodIDL.XChooseAndUploadResultModel.class);
        result.setUrl(urls == null || urls.isEmpty() ? "" : urls.get(0));
        result.setUri(String.valueOf(data));
        result.setResponse(BridgeParamConverter.convertJsonObject(body));
        CompletionBlock.Companion.complete$default(task.callback, result, null, 2, null);
    }
}
