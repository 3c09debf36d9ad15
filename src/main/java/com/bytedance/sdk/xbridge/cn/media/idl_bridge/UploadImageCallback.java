/*
 * Turns the network result of an image upload into the result of UploadImageTask's completion
 * block. Errors complete with code 0 and the throwable's message. A successful body is parsed for
 * its url list and uri, and is also copied whole into the result model. Any throwable raised while
 * doing so is reported in the same way and logged.
 */
package com.bytedance.sdk.xbridge.cn.media.idl_bridge;

import com.bytedance.sdk.xbridge.cn.XBridgeRuntime;
import com.bytedance.sdk.xbridge.cn.media.idl.AbsXUploadImageMethodIDL;
import com.bytedance.sdk.xbridge.cn.media.support.UploadResponse;
import com.bytedance.sdk.xbridge.cn.media.support.UploadUrlResponse;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;
import com.bytedance.sdk.xbridge.cn.runtime.response.JsonParser;
import com.bytedance.sdk.xbridge.cn.runtime.response.NetworkCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;

public final class UploadImageCallback implements NetworkCallback {
    /**
     * The task that started the request; only its completion block is used here.
     */
    final UploadImageTask uploadTask;
    UploadImageCallback(UploadImageTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public Unit onResponse(JSONObject body, LinkedHashMap<String, String> responseHeader, String rawResponse, Throwable throwable, Integer status, int depend) {
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(responseHeader, "responseHeader");
        Intrinsics.checkNotNullParameter(rawResponse, "rawResponse");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // After checking that its arguments are not null, this defers to NetworkCallback's default
        // handling.
        return NetworkCallback.DefaultNetworkCallback.onResponse(this, body, responseHeader, rawResponse, throwable, status, depend);
    }

    @Override
    public void onError(Integer errorCode, Throwable throwable, int depend) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        CompletionBlock block = this.uploadTask.block;
        String message = throwable.getMessage();
        // A throwable without a message gives an empty string, because the message argument must
        // not be null.
        CompletionBlock.Companion.complete$default(block, 0, message == null ? "" : message, null, 4, null);
    }

    @Override
    public void onSuccess(JSONObject body, LinkedHashMap<String, String> responseHeader, Integer status, int depend) {
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(responseHeader, "responseHeader");
        try {
            JsonParser parser = JsonParser.INSTANCE;
            String json = body.toString();
            Intrinsics.checkNotNullExpressionValue(json, "body.toString()");
            // The body is serialized and parsed again as UploadUrlResponse to reach its data
            // section; a missing data section or url list becomes an empty list.
            UploadResponse data = parser.parse(json, UploadUrlResponse.class).getData();
            List<String> urlList;
            if (data == null || (urlList = data.getUrlList()) == null) {
                urlList = new ArrayList<>();
            }
            CompletionBlock block = this.uploadTask.block;
            XBaseModel model = ModelFactory.create(Reflection.getOrCreateKotlinClass(AbsXUploadImageMethodIDL.XUploadImageResultModel.class));
            AbsXUploadImageMethodIDL.XUploadImageResultModel resultModel = (AbsXUploadImageMethodIDL.XUploadImageResultModel) model;
            // Only the first url is returned: a list of [a, b] gives url a, and an empty list
            // gives an empty string.
            resultModel.setUrl(!urlList.isEmpty() ? urlList.get(0) : "");
            resultModel.setUri(data != null && data.getUri() != null ? data.getUri() : "");
            Map<String, Object> response = new LinkedHashMap<>();
            // Every top-level key of the raw body is copied into the response map, so callers can
            // read fields the model does not map.
            Iterator<String> keys = body.keys();
            Intrinsics.checkNotNullExpressionValue(keys, "body.keys()");

            while (keys.hasNext()) {
                String key = keys.next();
                Intrinsics.checkNotNullExpressionValue(key, "key");
                Object value = body.get(key);
                Intrinsics.checkNotNullExpressionValue(value, "body.get(key)");
                response.put(key, value);
            }

            resultModel.setResponse(response);
            CompletionBlock.Companion.complete$default(block, (XBaseResultModel) model, null, 2, null);
        } catch (Throwable e) {
            CompletionBlock block = this.uploadTask.block;
            String message = e.getMessage();
            CompletionBlock.Companion.complete$default(block, 0, message != null ? message : "", null, 4, null);
            XBridgeRuntime.log("parse post response body failed " + e.getMessage());
        }
    }
}
