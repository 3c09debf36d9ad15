package com.bytedance.android.monitorV2.runnable;

import com.bytedance.android.monitorV2.exception.ExceptionReporter;

import kotlin.jvm.internal.Intrinsics;

/* Runs the wrapped task and reports any exception instead of letting it escape. */
public final class SafeRunnable implements Runnable {
    private final Runnable runnable;

    @Override
    public void run() {
        // Only Exception is caught. An Error still propagates to the thread running this.
        try {
            this.runnable.run();
        } catch (Exception e) {
            ExceptionReporter.reportException(e);
        }
    }

    public SafeRunnable(Runnable runnable) {
        Intrinsics.checkParameterIsNotNull(runnable, "realRunnable");
        this.runnable = runnable;
    }
}
