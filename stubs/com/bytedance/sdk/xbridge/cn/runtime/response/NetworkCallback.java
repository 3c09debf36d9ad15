// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its media classes in the tree.
package com.bytedance.sdk.xbridge.cn.runtime.response;

import java.util.LinkedHashMap;

import kotlin.Unit;

import org.json.JSONObject;

/** The answer to a request made by NetworkRequestHelper. */
public interface NetworkCallback {
    /** A whole response; by default it is taken as a success. */
    Unit onResponse(JSONObject body, LinkedHashMap<String, String> responseHeader, String rawResponse, Throwable throwable, Integer status, int depend);

    void onError(Integer errorCode, Throwable throwable, int depend);

    void onSuccess(JSONObject body, LinkedHashMap<String, String> responseHeader, Integer status, int depend);

    final class DefaultNetworkCallback {
        private DefaultNetworkCallback() {
        }

        public static Unit onResponse(NetworkCallback callback, JSONObject body, LinkedHashMap<String, String> responseHeader,
                                      String rawResponse, Throwable throwable, Integer status, int depend) {
            callback.onSuccess(body, responseHeader, status, depend);
            return Unit.INSTANCE;
        }
    }
}
