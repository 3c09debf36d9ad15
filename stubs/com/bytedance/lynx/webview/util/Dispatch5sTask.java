// Stands for the TTWebView kernel SDK's request runner (no registry serves it): runs its requests
// on the SDK's HttpClient.
package com.bytedance.lynx.webview.util;

import com.bytedance.lynx.webview.util.http.HttpClient;
import com.bytedance.lynx.webview.util.http.HttpRequester;
import com.bytedance.lynx.webview.util.http.Request;

public final class Dispatch5sTask {
    private static final Dispatch5sTask INSTANCE = new Dispatch5sTask();
    private HttpClient client;

    private Dispatch5sTask() {
    }

    public static Dispatch5sTask getInstance() {
        return INSTANCE;
    }

    public synchronized void execute(Request request, HttpRequester.Callback callback) {
        if (client == null) {
            client = new HttpClient();
        }
        client.request(request, callback);
    }
}
