/*
 * Sends bridge work either to the Android main thread or to a fixed-size background pool. The
 * main-thread Handler is created lazily on the first post, and the pool on the first execute. Both
 * are static, so every caller of the singleton shares them.
 */
package com.bytedance.sdk.xbridge.cn.utils;

import android.os.Handler;
import android.util.Log;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BridgeExecutor {

    public static final BridgeExecutor INSTANCE = new BridgeExecutor();
    private static final Lazy mainHandler$delegate = LazyKt.lazy(MainHandlerProvider.INSTANCE);
    private static ExecutorService threadPool;

    private BridgeExecutor() {
    }

    private final Handler getMainHandler() {
        return (Handler) mainHandler$delegate.getValue();
    }

    /**
     * Synchronized so that concurrent first calls to execute create only one pool.
     */
    private final synchronized void ensureThreadPool() {
        if (threadPool == null) {
            threadPool = createThreadPool();
        }
    }

    private final ExecutorService createThreadPool() {
        // The pool gets half the available cores, rounded down, so 8 cores give 4 threads. On a
        // single-core device 1/2 is 0, so the size is raised to 1.
        int threadPoolSize = Runtime.getRuntime().availableProcessors() / 2;
        if (threadPoolSize == 0) {
            threadPoolSize = 1;
        }
        Log.d("ThreadPool", "jsb thread pool size: " + threadPoolSize);
        return Executors.newFixedThreadPool(threadPoolSize);
    }

    public final void post(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    public final void execute(Runnable runnable) {
        ensureThreadPool();
        ExecutorService executorService = threadPool;
        executorService.submit(runnable);
    }
}
