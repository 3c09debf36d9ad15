package com.f101.vrlite.common.h5;

import com.bytedance.rpc2.at;
import com.bytedance.g.e.g_2;
import com.bytedance.lynx.webview.TTWebSdk;
import com.ss.android.agilelogger.ALog;

import g.g.b.n;

import java.io.IOException;

/**
 * Passes each network result to the listener exactly once, including when reading the body throws.
 */
public final class ResponseCallback implements com.bytedance.g.e_2<g_2> {
    final TTWebSdk.f_2.a_2 listener;

    ResponseCallback(TTWebSdk.f_2.a_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(com.bytedance.g.b_2<g_2> call, Throwable t) {
        n.e(call, "call");
        n.e(t, "t");
        com.bytedance.lynx.webview.util.b.g_2 errorResponse = new com.bytedance.lynx.webview.util.b.g_2();
        errorResponse.a = "-1";
        errorResponse.c = "-1";
        errorResponse.d = t.getMessage();
        listener.b(errorResponse);
    }

    @Override
    public void onResponse(com.bytedance.g.b_2<g_2> call, at<g_2> response) {
        n.e(call, "call");
        n.e(response, "response");
        com.bytedance.lynx.webview.util.b.g_2 successResponse = new com.bytedance.lynx.webview.util.b.g_2();
        // The HTTP status is copied as text before the body is read, e.g. 404 becomes "404". On
        // IOException the listener still gets that status, with no body.
        successResponse.a = response.b() + "";
        try {
            if (response.d()) {
                g_2 body = response.e();
                successResponse.b = WebSdkInitializer.readBytesOf(WebSdkInitializer.Instance,
                        body != null ? body.a() : null);
                listener.a(successResponse);
            } else {
                g_2 errorBody = response.f();
                successResponse.d = WebSdkInitializer.readTextOf(WebSdkInitializer.Instance,
                        errorBody != null ? errorBody.a() : null);
                listener.b(successResponse);
            }
        } catch (IOException e) {
            ALog.e("TTWebViewSdkInitHelper", e);
            listener.b(successResponse);
        }
    }
}
