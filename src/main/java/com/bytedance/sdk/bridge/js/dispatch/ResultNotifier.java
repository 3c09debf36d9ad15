package com.bytedance.sdk.bridge.js.dispatch;

import com.bytedance.sdk.bridge.js.webview.JsWebBridge;

import kotlin.jvm.internal.Ref;

import kotlin.Unit;

// Stores the bridge's page URL in the shared holder and wakes the thread waiting on the lock.
final class ResultNotifier implements Runnable {
    final Ref.ObjectRef holder;
    final JsWebBridge resultSource;
    final Object lock;

    ResultNotifier(Ref.ObjectRef holder, JsWebBridge jsWebBridge, Object obj) {
        this.holder = holder;
        this.resultSource = jsWebBridge;
        this.lock = obj;
    }

    @Override
    public final void run() {
        // The result is stored before notify so the thread woken on the lock finds it in the
        // holder.
        this.holder.element = this.resultSource.getUrl();
        synchronized (this.lock) {
            // Wakes one waiter. The lock must be held to call notify.
            this.lock.notify();
            Unit unit = Unit.INSTANCE;
        }
    }
}
