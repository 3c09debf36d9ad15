/*
 * When run, forwards the stored web bridge and name to JsBridgeExecutor.execute, so that execution
 * can be posted as a Runnable.
 */
package com.bytedance.sdk.bridge.js.dispatch;

import com.bytedance.sdk.bridge.js.webview.JsWebBridge;

final class ExecuteTask implements Runnable {
    final JsWebBridge target;
    final String name;

    ExecuteTask(JsWebBridge target, String name) {
        this.target = target;
        this.name = name;
    }

    @Override
    public final void run() {
        JsBridgeExecutor.INSTANCE.execute(target, name);
    }
}
