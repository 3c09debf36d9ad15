/*
 * Creates, once during class initialization, a coroutine dispatcher over a single-thread executor
 * whose thread is named store-plugin-dispatcher, and hands it out through INSTANCE. Every task
 * dispatched to it runs on that one thread, one after another in submission order.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.userdata;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class StoreDispatcherHolder {

    public static final StoreDispatcherHolder INSTANCE = new StoreDispatcherHolder();

    private StoreDispatcherHolder() {

    }

    private static final Thread createThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("store-plugin-dispatcher");
        return thread;
    }

    // Single-threaded dispatcher for store plugin work.
    private static final ExecutorCoroutineDispatcher dispatcher;

    static {
        ExecutorService executorService = Executors.newSingleThreadExecutor(StoreDispatcherHolder::createThread);
        // Kotlin null check on the executor; the message is only text for the failure.
        Intrinsics.checkNotNullExpressionValue(executorService, "newSingleThreadExecutor …spatcher\"\n        }\n    }");
        dispatcher = ExecutorsKt.from(executorService);
    }

    public ExecutorCoroutineDispatcher getDispatcher() {
        return dispatcher;
    }
}
