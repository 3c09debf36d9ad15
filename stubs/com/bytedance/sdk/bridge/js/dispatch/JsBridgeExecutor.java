// Stands for the JS bridge SDK's main-thread executor (no registry serves it): page scripts run
// and the page URL is read on the main thread, whatever thread asks.
package com.bytedance.sdk.bridge.js.dispatch;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.bridge.js.webview.JsWebBridge;

import kotlin.jvm.internal.Ref;

public final class JsBridgeExecutor {
    public static final JsBridgeExecutor INSTANCE = new JsBridgeExecutor();

    private final Handler main = new Handler(Looper.getMainLooper());

    private JsBridgeExecutor() {
    }

    public void execute(JsWebBridge bridge, String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bridge.evaluateScript(script, null);
        } else {
            main.post(new ExecuteTask(bridge, script));
        }
    }

    /** The page URL; from another thread this waits up to a second for the main thread. */
    public String getUrl(JsWebBridge bridge) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return bridge.getUrl();
        }
        Ref.ObjectRef<String> holder = new Ref.ObjectRef<>();
        Object lock = new Object();
        synchronized (lock) {
            main.post(new ResultNotifier(holder, bridge, lock));
            try {
                lock.wait(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return holder.element;
    }
}
