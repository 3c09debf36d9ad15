/*
 * Adapts a Kotlin no-argument function to Runnable for ThreadManager. Any Exception thrown by the
 * function goes to ExceptionReporter, while Errors still propagate.
 */
package com.bytedance.android.monitorV2.thread;

import com.bytedance.android.monitorV2.exception.ExceptionReporter;

import kotlin.jvm.functions.Function0;

final class FunctionRunnable implements Runnable {
    final Function0 function;

    FunctionRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        try {
            this.function.invoke();
        } catch (Exception e) {
            ExceptionReporter.reportException(e);
        }
    }
}
