/*
 * Creates, once during class initialization, a coroutine dispatcher over a single-thread executor
 * with a named thread, and shares it through INSTANCE. ViewPointTraceReocrdServiceImpl switches to
 * this dispatcher for each record operation, so all of those operations run on that one thread.
 */
package com.f101.vrlite.biz.center.vrstoremanager.track;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class ViewPointTraceDispatcherHolder {

    public static final ViewPointTraceDispatcherHolder INSTANCE = new ViewPointTraceDispatcherHolder();

    private ViewPointTraceDispatcherHolder() {

    }

    /**
     * Thread factory for the executor; the fixed name marks the thread in thread dumps and logs.
     */
    private static final Thread createThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("viewpoint-trace-reocrd-dispatcher");
        return thread;
    }

    // Single-threaded dispatcher that serializes trace record database access.
    private static final ExecutorCoroutineDispatcher dispatcher;

    static {
        ExecutorService executorService = Executors.newSingleThreadExecutor(ViewPointTraceDispatcherHolder::createThread);
        Intrinsics.checkNotNullExpressionValue(executorService, "newSingleThreadExecutor …spatcher\"\n        }\n    }");
        dispatcher = ExecutorsKt.from(executorService);
    }

    public ExecutorCoroutineDispatcher getDispatcher() {
        return dispatcher;
    }
}
