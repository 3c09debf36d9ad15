/*
 * Supplies the secondary background executor as a no-argument initializer for lazy creation. Each
 * invocation builds a new single-thread executor, so tasks submitted to it run one at a time in
 * submission order.
 */
package com.bravador.components.executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class SecondaryExecutorProvider extends Lambda implements Function0 {
    public static final SecondaryExecutorProvider INSTANCE = new SecondaryExecutorProvider();

    SecondaryExecutorProvider() {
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
