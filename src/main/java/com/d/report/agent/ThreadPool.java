/*
 * Owns two single-thread executors, one for reports and one for log work, both created once in the
 * static initializer. Each executor runs its tasks one at a time, in submission order. Keeping
 * them apart stops slow log work from delaying reports, and the reverse.
 */
package com.d.report.agent;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPool {
    public final void executeReport(Runnable runnable) {
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        reportExecutor.execute(runnable);
    }

    public final void executeLog(Runnable runnable) {
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        logExecutor.execute(runnable);
    }


    public static final ThreadPool INSTANCE = new ThreadPool();


    private static final Executor reportExecutor;
    private static final Executor logExecutor;

    private ThreadPool() {
    }

    static {
        // newSingleThreadExecutor keeps an unbounded queue, so execute does not block while the
        // thread is busy.
        ExecutorService service = Executors.newSingleThreadExecutor();
        Intrinsics.checkExpressionValueIsNotNull(service, "Executors.newSingleThreadExecutor()");
        reportExecutor = (Executor) service;
        service = Executors.newSingleThreadExecutor();
        Intrinsics.checkExpressionValueIsNotNull(service, "Executors.newSingleThreadExecutor()");
        logExecutor = (Executor) service;
    }
}
