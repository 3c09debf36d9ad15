/*
 * Turns the engine's outcome for a bridge fetch into the JSON answer handed back to JavaScript.
 * Both paths write into the result object created by ByteWebViewJsBridgeModule.fetch and report it
 * through the bridge callback as a success event. getStatusCode tells the two apart: it is 0 on
 * failure, and 1 in onResponse, which also adds status, body and timing fields.
 */
package com.bytedance.bytewebview.jsb;

import com.bytedance.bytewebview.log.BwLogger;
import com.bytedance.bytewebview.request.RequestCallback;

import org.json.JSONObject;

class FetchCallback implements RequestCallback<BridgeRequest, BridgeResponse>{

    final ByteWebViewJsBridgeModule module;
    final JSONObject result;
    final com.bytedance.sdk.bridge.subscribe.BridgeCallback callback;
    final long startTime;
    /**
     * The timestamp supplied by the JS caller as recvJsFirstTime, echoed back unchanged.
     */
    final long firstRecvTime;
    final String url;

    FetchCallback(ByteWebViewJsBridgeModule module, JSONObject result, com.bytedance.sdk.bridge.subscribe.BridgeCallback bridgecallback, long startTime, long firstRecvTime, String url){
        this.module = module;
        this.result = result;
        this.callback = bridgecallback;
        this.startTime = startTime;
        this.firstRecvTime = firstRecvTime;
        this.url = url;
    }


    @Override
    public void onFailure(BridgeRequest request, BridgeResponse bridgeResponse) {
        try {
            // getStatusCode 0 marks that no HTTP response was obtained; status is added only when
            // the error type carries an HTTP status code.
            result.put("getStatusCode", 0);
            Throwable throwable = bridgeResponse.getError();
            if (throwable instanceof com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException) {
                result.put("status", ((com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException) throwable).getStatusCode());
            } else if (throwable instanceof com.bytedance.frameworks.baselib.network.http.cronet.exception.CronetIOException){
                result.put("status", ((com.bytedance.frameworks.baselib.network.http.cronet.exception.CronetIOException) throwable).getStatusCode());
            }

            // 1001 is the default; a java.net.ConnectException yields -106 instead, and a null
            // error stays 1001 because instanceof is false.
            int errorCode = 1001;
            if (throwable instanceof java.net.ConnectException) {
                errorCode = -106;
            }
            result.put("error_code", errorCode);

            // A failure is still sent as a success event with the message "network error", so JS
            // must read getStatusCode and error_code to detect it.
            callback.handle(com.bytedance.sdk.bridge.subscribe.BridgeEvent.Companion.createSuccessResult(result, "network error"));

        } catch (Exception e) {
            // Exceptions from building the JSON or from the callback are only logged; if one
            // occurs before handle runs, JS receives no answer.
            BwLogger.error("ByteWebViewJsBridgeModule","onFailure",e);
        }
    }

    @Override
    public void onResponse(BridgeRequest request, BridgeResponse bridgeResponse, boolean hitPrefetch) {
        try {
            int code = bridgeResponse.getErrorCode();
            String response = bridgeResponse.getContent();

            result.put("getStatusCode", 1);
            // status holds the HTTP code even for error codes such as 404, because NetworkCallback
            // marks any received response as successful.
            result.put("status", code);
            result.put("response", response);

            // Encoded as 1 or 0 rather than as a JSON boolean.
            result.put("hitPrefetch", hitPrefetch ? 1 : 0);

            // Three timestamps let JS measure latency: when fetch received the call
            // (recvJsCallTime), when the answer is sent (respJsTime) and the caller's own first
            // time (recvJsFirstTime).
            long callbackTime = System.currentTimeMillis();
            result.put("recvJsCallTime", startTime);
            result.put("respJsTime", callbackTime);
            result.put("recvJsFirstTime", firstRecvTime);

            callback.handle(com.bytedance.sdk.bridge.subscribe.BridgeEvent.Companion.createSuccessResult(result, "success"));
            BwLogger.debug("ByteWebViewJsBridgeModule", "fetch url (" + url+ ")onSuccess url " +
                    " is _code: " + code + " hitPrefetch:" + hitPrefetch);
        } catch (Exception e) {
            BwLogger.error("ByteWebViewJsBridgeModule", "onResponse", e);
        }
    }
}
