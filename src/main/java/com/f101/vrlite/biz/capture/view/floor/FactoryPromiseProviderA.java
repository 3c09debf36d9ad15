/*
 * Builds a fresh PromiseViewModelFactoryA on every invoke, handing it the factory supplier and
 * fragment it was constructed with; the supplier itself is not run here, only later when the built
 * factory creates a view model.
 */
package com.f101.vrlite.biz.capture.view.floor;

import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.fragment.BaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FactoryPromiseProviderA extends Lambda<Object> implements Function0<Object> {
    final BaseFragment fragment;

    final Function0<? extends ViewModelProvider.Factory> factoryPromise;

    public FactoryPromiseProviderA(Function0<? extends ViewModelProvider.Factory> factoryPromise, BaseFragment fragment) {
        super(0);
        this.factoryPromise = factoryPromise;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return createFactory();
    }

    public final PromiseViewModelFactoryA createFactory() {
        // A new wrapper per call; nothing is cached between invocations.
        return new PromiseViewModelFactoryA(factoryPromise, fragment);
    }
}
