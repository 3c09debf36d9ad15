package com.bytedance.sdk.bridge.js.dispatch;

import com.bytedance.sdk.bridge.js.webview.JsWebBridge;

import g.g.b.y;

import kotlin.Unit;

// Stores the bridge result in the shared holder and wakes the thread waiting on the lock.
final class ResultNotifier implements Runnable {
    final y.c_2 holder;
    final JsWebBridge resultSource;
    final Object lock;

    ResultNotifier(y.c_2 holder, JsWebBridge jsWebBridge, Object obj) {
        this.holder = holder;
        this.resultSource = jsWebBridge;
        this.lock = obj;
    }

    @Override
    public final void run() {
        // The result is stored before notify so the thread woken on the lock finds it in the
        // holder.
        this.holder.a = this.resultSource.fetchResult();
        synchronized (this.lock) {
            // Wakes one waiter. The lock must be held to call notify.
            this.lock.notify();
            Unit unit = Unit.INSTANCE;
        }
    }
}
