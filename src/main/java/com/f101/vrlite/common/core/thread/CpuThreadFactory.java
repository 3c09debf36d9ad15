/*
 * Creates daemon threads at maximum priority and logs each one through ExecutorHolder.
 */
package com.f101.vrlite.common.core.thread;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class CpuThreadFactory implements ThreadFactory {
    private final AtomicLong threadCounter = new AtomicLong(0);

    CpuThreadFactory() {
    }

    @Override
    public Thread newThread(Runnable r) {
        Intrinsics.checkNotNullParameter(r, "r");
        // getAndIncrement keeps names unique when pool threads are created concurrently; the first
        // thread is VRLITE_CPU-0.
        Thread thread = new Thread(r, Intrinsics.stringPlus("VRLITE_CPU-", this.threadCounter.getAndIncrement()));
        thread.setDaemon(true);
        thread.setPriority(Thread.MAX_PRIORITY);
        ExecutorHolder.instance.log(new CpuThreadLog(thread));
        return thread;
    }
}
