/*
 * Carries a script and callback to the web view's thread: WebProtocol.evaluateJavaScript posts it
 * when called off the main looper, and run calls the protocol's private evaluateJs.
 */
package com.bytedance.sdk.xbridge.cn.convert;

import android.webkit.ValueCallback;

final class EvaluateJsRunnable implements Runnable {
    final WebProtocol protocol;
    final String script;
    final ValueCallback callback;

    EvaluateJsRunnable(WebProtocol protocol, String script, ValueCallback callback) {
        this.protocol = protocol;
        this.script = script;
        this.callback = callback;
    }

    @Override
    public final void run() {
        WebProtocol.callEvaluateJs(this.protocol, this.script, this.callback);
    }
}
