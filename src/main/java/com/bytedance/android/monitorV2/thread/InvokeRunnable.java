/*
 * Adapts a Kotlin no-argument function to Runnable without catching anything. SingleThreadRunner
 * submits it.
 */
package com.bytedance.android.monitorV2.thread;

import kotlin.jvm.functions.Function0;

final class InvokeRunnable implements Runnable {
    final Function0 function;

    InvokeRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        this.function.invoke();
    }
}
