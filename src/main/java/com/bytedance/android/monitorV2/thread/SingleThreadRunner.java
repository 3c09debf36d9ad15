/*
 * Singleton that runs submitted functions one at a time, in submission order, on the single
 * background thread of a single-thread executor.
 */
package com.bytedance.android.monitorV2.thread;

import com.bytedance.android.monitorV2.exception.ExceptionReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadRunner {
    public static final SingleThreadRunner INSTANCE = new SingleThreadRunner();
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private SingleThreadRunner() {
    }

    public final void execute(Function0<Unit> runnable) {
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        try {
            executor.submit(new InvokeRunnable(runnable));
        } catch (Exception e) {
            ExceptionReporter.reportException(e);
        }
    }
}
