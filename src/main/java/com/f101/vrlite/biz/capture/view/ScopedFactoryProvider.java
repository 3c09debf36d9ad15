/*
 * Builds, when invoked, a ScopedFragmentViewModelFactory around a delegate-factory supplier and a
 * fragment. The supplier is not called here; the resulting factory calls it each time it creates a
 * view model.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.components.fragment.BaseFragment;

public final class ScopedFactoryProvider extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    final kotlin.jvm.functions.Function0 factoryProvider;
    final BaseFragment fragment;

    public ScopedFactoryProvider(kotlin.jvm.functions.Function0 factoryProvider, BaseFragment fragment) {
        super(0);
        this.factoryProvider = factoryProvider;
        this.fragment = fragment;
    }

    /**
     * A new wrapper is created on each invoke; none is cached.
     */
    public final ScopedFragmentViewModelFactory createFactory() {
        return new ScopedFragmentViewModelFactory(this.factoryProvider, this.fragment);
    }

    @Override
    public Object invoke() {
        return createFactory();
    }
}
