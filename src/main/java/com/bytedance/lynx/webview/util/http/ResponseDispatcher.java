/*
 * Adapts HttpRequester.Callback to a two-way Response.ResponseListener: progress and header events
 * are ignored, and each final response is sorted into success or failure.
 */
package com.bytedance.lynx.webview.util.http;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class ResponseDispatcher implements HttpRequester.Callback {
    private Response.ResponseListener listener;

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onUploadProgress(int progress) {
    }

    @Override
    public void onHeaders(int statusCode, Map<String, List<String>> headers) {
    }

    public void setListener(Response.ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Response response) {
        // Success needs a status of exactly "200" and non-null data. For example, 201, 204 or a
        // "-1" failure goes to onFailure, as does a null response. With no listener set, the
        // result is dropped.
        if (response != null && response.data != null && TextUtils.equals("200", response.statusCode)) {
            if (listener != null) {
                listener.onSuccess(response);
            }
        } else {
            if (listener != null) {
                listener.onFailure(response);
            }
        }
    }

    @Override
    public void onDownloadProgress(int progress) {
    }
}
