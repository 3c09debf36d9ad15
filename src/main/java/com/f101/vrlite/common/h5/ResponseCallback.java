/*
 * Turns the outcome of an asynchronous streaming GET into the web SDK's Response and hands it to
 * the listener given at construction. A transport failure gives status and error code -1 with the
 * throwable's message. An HTTP reply keeps its numeric status as text, and its body is read as
 * bytes on success or as text otherwise. Each path ends in one listener call, unless the listener
 * itself throws.
 */
package com.f101.vrlite.common.h5;

import com.bytedance.rpc2.Call;
import com.bytedance.rpc2.Callback;
import com.bytedance.rpc2.Response;
import com.bytedance.rpc2.mime.TypedInput;
import com.bytedance.lynx.webview.TTWebSdk;
import com.ss.android.agilelogger.ALog;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;

public final class ResponseCallback implements Callback<TypedInput> {
    /**
     * Receives the converted result, and fetchStreaming creates one callback per request with the
     * listener the SDK supplied.
     */
    final com.bytedance.lynx.webview.util.http.Response.ResponseListener listener;

    ResponseCallback(com.bytedance.lynx.webview.util.http.Response.ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<TypedInput> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        com.bytedance.lynx.webview.util.http.Response errorResponse = new com.bytedance.lynx.webview.util.http.Response();
        errorResponse.statusCode = "-1";
        errorResponse.errorCode = "-1";
        errorResponse.errorBody = t.getMessage();
        listener.onFailure(errorResponse);
    }

    @Override
    public void onResponse(Call<TypedInput> call, Response<TypedInput> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        com.bytedance.lynx.webview.util.http.Response successResponse = new com.bytedance.lynx.webview.util.http.Response();
        // For example, code 404 becomes the string "404". It is set before reading, so the
        // IOException path below still reports it.
        successResponse.statusCode = response.code() + "";
        try {
            if (response.isSuccessful()) {
                TypedInput body = response.body();
                InputStream in = body != null ? body.in() : null;
                try {
                    // A missing body gives a null stream, and readBytes then returns null, so data
                    // stays null but onSuccess is still called.
                    successResponse.data = WebSdkInitializer.readBytesOf(WebSdkInitializer.Instance, in);
                } finally {
                    closeQuietly(in);
                }
                listener.onSuccess(successResponse);
            } else {
                TypedInput errorBody = response.errorBody();
                InputStream in = errorBody != null ? errorBody.in() : null;
                try {
                    successResponse.errorBody = WebSdkInitializer.readTextOf(WebSdkInitializer.Instance, in);
                } finally {
                    closeQuietly(in);
                }
                listener.onFailure(successResponse);
            }
        } catch (IOException e) {
            ALog.e("TTWebViewSdkInitHelper", String.valueOf(e.getMessage()), e);
            // Reached when reading either body fails, so onSuccess or the first onFailure was
            // skipped and this is the only listener call.
            listener.onFailure(successResponse);
        }
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
