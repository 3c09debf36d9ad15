/*
 * Contract for sending a Request with progress and completion callbacks; in HttpClient, upload
 * progress is only 0 or 100, while download progress is a running count.
 */
package com.bytedance.lynx.webview.util.http;

import java.util.List;
import java.util.Map;

public interface HttpRequester {
    void request(Request request, Callback callback);

    interface Callback {
        void onRequestStart();

        void onUploadProgress(int progress);

        void onHeaders(int statusCode, Map<String, List<String>> headers);

        void onDownloadProgress(int progress);

        void onResponse(Response response);
    }
}
