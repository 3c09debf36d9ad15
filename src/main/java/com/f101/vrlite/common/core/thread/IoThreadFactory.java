/*
 * Creates daemon threads at minimum priority, each named VRLITE_IO- plus a per-factory atomic
 * counter that starts at 0, and logs each through ExecutorHolder.
 */
package com.f101.vrlite.common.core.thread;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class IoThreadFactory implements ThreadFactory {
    private final AtomicLong threadCounter = new AtomicLong(0);

    IoThreadFactory() {
    }

    @Override
    public Thread newThread(Runnable r) {
        Intrinsics.checkNotNullParameter(r, "r");
        // The counter keeps names unique under concurrent thread creation.
        Thread thread = new Thread(r, Intrinsics.stringPlus("VRLITE_IO-", this.threadCounter.getAndIncrement()));
        thread.setDaemon(true);
        thread.setPriority(Thread.MIN_PRIORITY);
        ExecutorHolder.instance.log(new IoThreadLog(thread));
        return thread;
    }
}
