/*
 * Kotlin zero-argument function whose invoke returns a new HostViewModelFactory each time. Every
 * wrapper built here uses this creator's factoryPromise and owner, so they share one delegate
 * source and one observing activity.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.components.activity.BaseActivity;

public final class LifecycleViewModelFactoryCreator extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    final kotlin.jvm.functions.Function0 factoryPromise;
    final BaseActivity owner;

    public LifecycleViewModelFactoryCreator(
            kotlin.jvm.functions.Function0 factoryPromise,
            BaseActivity owner
    ) {
        // Arity 0 is passed to Lambda to match Function0.
        super(0);
        this.factoryPromise = factoryPromise;
        this.owner = owner;
    }

    public final HostViewModelFactory createWrapper() {
        return new HostViewModelFactory(
                factoryPromise,
                owner
        );
    }

    @Override
    public Object invoke() {
        return createWrapper();
    }
}
