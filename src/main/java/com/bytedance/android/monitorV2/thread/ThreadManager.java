/*
 * Singleton thread pool for background work, built on the first getExecutor call under the
 * instance lock so that only one pool is created. Both execute overloads wrap the task so that an
 * Exception it throws is reported rather than ending the worker: Runnables go through
 * SafeRunnable, and Kotlin functions go through FunctionRunnable.
 */
package com.bytedance.android.monitorV2.thread;

import com.bytedance.android.monitorV2.runnable.SafeRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadManager {
    private static ExecutorService executor;
    private static int corePoolSize = 4;
    private static int maxPoolSize = 8;
    private static long keepAliveSeconds = 15;
    public static final ThreadManager INSTANCE;

    private ThreadManager() {
    }

    static {
        ThreadManager threadManager = new ThreadManager();
        INSTANCE = threadManager;
        corePoolSize = 4;
        maxPoolSize = 8;
        keepAliveSeconds = 15;
    }

    public final synchronized ExecutorService getExecutor() {
        if (executor == null) {
            // With an unbounded LinkedBlockingQueue, tasks wait in the queue once all 4 core
            // threads are busy, so the pool does not grow toward 8. DiscardPolicy silently drops a
            // task only when the executor rejects it, for example after shutdown.
            executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds, TimeUnit.SECONDS, (BlockingQueue) new LinkedBlockingQueue(), new ThreadPoolExecutor.DiscardPolicy());
        }
        ExecutorService executorService = executor;
        if (executorService == null) {
            Intrinsics.throwNpe();
        }
        return executorService;
    }

    public final void execute(Runnable runnable) {
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        getExecutor().execute(new SafeRunnable(runnable));
    }

    public final void execute(Function0<Unit> runnable) {
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        getExecutor().execute(new FunctionRunnable(runnable));
    }
}
