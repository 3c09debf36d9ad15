/*
 * Holds one ExecutorCoroutineDispatcher, built once in the static initializer from a single-thread
 * executor. Every coroutine sent to it therefore runs on the same named thread, one at a time.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

// Single-threaded dispatcher shared by the store manager services
public final class DispatcherHolder {
    public static final DispatcherHolder INSTANCE;
    private static final ExecutorCoroutineDispatcher dispatcher;

    /**
     * Thread factory for the executor; the fixed name store-manager-dispatcher makes the thread
     * easy to spot in thread dumps.
     */
    private static final Thread newDispatcherThread(Runnable it) {
        Thread thread = new Thread(it);
        thread.setName("store-manager-dispatcher");
        return thread;
    }

    public final ExecutorCoroutineDispatcher getDispatcher() {
        return dispatcher;
    }

    private DispatcherHolder() {
    }

    static {
        INSTANCE = new DispatcherHolder();
        ExecutorService service = Executors.newSingleThreadExecutor(DispatcherHolder::newDispatcherThread);
        // Kotlin null check on the executor; the message string is only the text of the exception
        // it would throw.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(service, "newSingleThreadExecutor \u2026spatcher\"\n        }\n    }");
        dispatcher = ExecutorsKt.from(service);
    }
}
