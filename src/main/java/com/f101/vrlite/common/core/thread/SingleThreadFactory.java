/*
 * Creates daemon threads at normal priority, each named VRLITE_SINGLE- plus a per-factory counter
 * from 0, and logs each through ExecutorHolder. It backs the one-thread pool, so the first thread
 * is VRLITE_SINGLE-0.
 */
package com.f101.vrlite.common.core.thread;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class SingleThreadFactory implements ThreadFactory {
    private final AtomicLong threadCounter = new AtomicLong(0);

    SingleThreadFactory() {
    }

    @Override
    public Thread newThread(Runnable r) {
        Intrinsics.checkNotNullParameter(r, "r");
        Thread thread = new Thread(r, Intrinsics.stringPlus("VRLITE_SINGLE-", this.threadCounter.getAndIncrement()));
        thread.setDaemon(true);
        thread.setPriority(Thread.NORM_PRIORITY);
        ExecutorHolder.instance.log(new SingleThreadLog(thread));
        return thread;
    }
}
