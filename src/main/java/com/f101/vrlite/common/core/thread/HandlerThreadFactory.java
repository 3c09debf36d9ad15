/*
 * Kotlin Lazy initializer used by ExecutorHolder: on first access it builds a
 * NonQuittingHandlerThread, logs it and starts it, then returns the running thread.
 */
package com.f101.vrlite.common.core.thread;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class HandlerThreadFactory extends Lambda implements Function0 {
    public static final HandlerThreadFactory instance;

    HandlerThreadFactory() {
        super(0);
    }

    static {
        instance = new HandlerThreadFactory();
    }

    @Override
    public final NonQuittingHandlerThread invoke() {
        NonQuittingHandlerThread dispatcherThread = new NonQuittingHandlerThread();
        ExecutorHolder.instance.log(new HandlerThreadLog(dispatcherThread));
        dispatcherThread.start();
        return dispatcherThread;
    }
}
