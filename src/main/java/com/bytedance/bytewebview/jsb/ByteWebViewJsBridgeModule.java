/*
 * Exposes the JavaScript bridge method bytewebview.fetch. It turns the JS call's arguments into a
 * BridgeRequest and hands it to the RequestEngine singleton, with a DefaultRequestServiceImpl to
 * perform the HTTP call. The answer reaches JS later through FetchCallback, which fills the result
 * JSON created here and invokes the bridge callback.
 */
package com.bytedance.bytewebview.jsb;

import com.bytedance.bytewebview.request.RequestEngine;

import org.json.JSONObject;

public class ByteWebViewJsBridgeModule{

    @com.bytedance.sdk.bridge.annotation.BridgeMethod("bytewebview.fetch")
    public void fetch(@com.bytedance.sdk.bridge.annotation.JsCallback com.bytedance.sdk.bridge.subscribe.BridgeCallback callback,
                      @com.bytedance.sdk.bridge.annotation.BridgeParam(value = "url", required = true) String url,
                      @com.bytedance.sdk.bridge.annotation.BridgeParam("method") String method,
                      @com.bytedance.sdk.bridge.annotation.BridgeParam("header") String header,
                      @com.bytedance.sdk.bridge.annotation.BridgeParam("params") String params,
                      @com.bytedance.sdk.bridge.annotation.BridgeParam("data") String data,
                      @com.bytedance.sdk.bridge.annotation.BridgeParam("needCommonParams") boolean needCommonParams,
                      @com.bytedance.sdk.bridge.annotation.BridgeParam("recvJsFirstTime") long recvJsFirstTime,
                      @com.bytedance.sdk.bridge.annotation.BridgeParam(value = "timeout", defaultLong = -1L) long timeout,
                      @com.bytedance.sdk.bridge.annotation.BridgeParam(value = "ignorePrefetch", defaultBoolean = false) boolean ignorePrefetch){

        // Taken before the request is built, and reported to JS as recvJsCallTime.
        long startTime = System.currentTimeMillis();
        JSONObject result = new JSONObject();

        // A timeout of -1, the default when JS omits it, leads DefaultRequestServiceImpl to send
        // no timeout context.
        BridgeRequest request = new BridgeRequest.BridgeRequestBuilder().setUrl(url).setMethod(method)
                .setHeader(header).setParams(params).setData(data)
                .setNeedCommonParams(needCommonParams)
                .setTimeout(timeout)
                .build();
        // The ignorePrefetch flag becomes the request's prefetch flag, which makes
        // RequestKeyBuilder add a timestamp to the key.
        request.setPrefetch(ignorePrefetch);
        // A fresh service instance is made per call; the callback carries the still-empty result
        // object that FetchCallback fills.
        RequestEngine.getInstance().fetch(request, new DefaultRequestServiceImpl(),
                new FetchCallback(this, result, callback, startTime, recvJsFirstTime, url));
    }


}
