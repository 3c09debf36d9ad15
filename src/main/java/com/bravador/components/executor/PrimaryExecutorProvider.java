/*
 * Supplies the primary background executor as a no-argument initializer for lazy creation. Each
 * invocation builds a new single-thread executor, so tasks submitted to it run one at a time in
 * submission order.
 */
package com.bravador.components.executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class PrimaryExecutorProvider extends Lambda implements Function0 {
    public static final PrimaryExecutorProvider INSTANCE = new PrimaryExecutorProvider();

    PrimaryExecutorProvider() {
        super(0);
    }

    public final ExecutorService createExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    @Override
    public Object invoke() {
        return createExecutor();
    }
}
