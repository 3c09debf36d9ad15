// Stands for the TTWebView kernel SDK's request runner (no registry serves it): runs its requests
// on the SDK's HttpClient.
package com.bytedance.lynx.webview.util;

import com.bytedance.lynx.webview.util.http.HttpClient;
import com.bytedance.lynx.webview.util.http.HttpRequester;
import com.bytedance.lynx.webview.util.http.Request;

public final class RequestExecutor {
    private static final RequestExecutor INSTANCE = new RequestExecutor();
    private HttpClient client;

    private RequestExecutor() {
    }

    public static RequestExecutor getInstance() {
        return INSTANCE;
    }

    public synchronized void execute(Request request, HttpRequester.Callback callback) {
        if (client == null) {
            client = new HttpClient();
        }
        client.request(request, callback);
    }
}
