package com.bytedance.sdk.xbridge.cn.convert;

import android.webkit.ValueCallback;

/**
 * Captures the protocol, script text and callback at post time, then runs evaluateJs on the thread
 * it was posted to.
 */
final class EvaluateJsRunnable implements Runnable {
    final WebProtocol protocol;
    final String url;
    final ValueCallback callback;

    EvaluateJsRunnable(WebProtocol aVar, String str, ValueCallback valueCallback) {
        this.protocol = aVar;
        this.url = str;
        this.callback = valueCallback;
    }

    @Override
    public final void run() {
        WebProtocol.callEvaluateJs(this.protocol, this.url, this.callback);
    }
}
