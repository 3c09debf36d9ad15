package com.bytedance.bytewebview.jsb;

import com.bytedance.bytewebview.request.RequestEngine;

import org.json.JSONObject;

public class ByteWebViewJsBridgeModule{

    @com.bytedance.sdk.bridge.a.c_2(a = "bytewebview.fetch")
    public void fetch(@com.bytedance.sdk.bridge.a.b_2 com.bytedance.sdk.bridge.b.d_2 callback,
                      @com.bytedance.sdk.bridge.a.d_2(a = "url", h = true) String url,
                      @com.bytedance.sdk.bridge.a.d_2(a = "method") String method,
                      @com.bytedance.sdk.bridge.a.d_2(a = "header") String header,
                      @com.bytedance.sdk.bridge.a.d_2(a = "params") String params,
                      @com.bytedance.sdk.bridge.a.d_2(a = "data") String data,
                      @com.bytedance.sdk.bridge.a.d_2(a = "needCommonParams") boolean needCommonParams,
                      @com.bytedance.sdk.bridge.a.d_2(a = "recvJsFirstTime") long recvJsFirstTime,
                      @com.bytedance.sdk.bridge.a.d_2(a = "timeout", c = -1L) long timeout,
                      @com.bytedance.sdk.bridge.a.d_2(a = "ignorePrefetch", f = false) boolean ignorePrefetch){

        long startTime = System.currentTimeMillis();
        JSONObject result = new JSONObject();

        BridgeRequest request = new BridgeRequest.BridgeRequestBuilder().setUrl(url).setMethod(method)
                .setHeader(header).setParams(params).setData(data)
                .setNeedCommonParams(needCommonParams)
                .setTimeout(timeout)
                .build();
        request.setPrefetch(ignorePrefetch);
        RequestEngine.getInstance().fetch(request, new DefaultRequestServiceImpl(),
                new FetchCallback(this, result, callback, startTime, recvJsFirstTime, url));
    }


}
