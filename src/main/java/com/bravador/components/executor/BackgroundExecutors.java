/*
 * Holds two lazily built background executors, primary and secondary, shared through one instance.
 * Each executor is created on first access and reused afterwards.
 */
package com.bravador.components.executor;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.concurrent.ExecutorService;

public final class BackgroundExecutors {
    public static final BackgroundExecutors INSTANCE = new BackgroundExecutors();
    /**
     * kotlin.lazy with a bare initializer is synchronized, so concurrent first calls still build
     * only one executor.
     */
    private static final Lazy primaryExecutor$delegate = LazyKt.lazy(PrimaryExecutorProvider.INSTANCE);
    private static final Lazy secondaryExecutor$delegate = LazyKt.lazy(SecondaryExecutorProvider.INSTANCE);

    private BackgroundExecutors() {
    }

    public final ExecutorService getPrimaryExecutor() {
        return (ExecutorService) primaryExecutor$delegate.getValue();
    }

    public final ExecutorService getSecondaryExecutor() {
        return (ExecutorService) secondaryExecutor$delegate.getValue();
    }
}
