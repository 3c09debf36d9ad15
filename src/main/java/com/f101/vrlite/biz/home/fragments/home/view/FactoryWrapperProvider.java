/*
 * Supplies a HomeViewModelFactory on demand by pairing a stored factory supplier with the fragment
 * that will own the view models. Calling invoke goes through createFactory, so each call returns a
 * new wrapper.
 */
package com.f101.vrlite.biz.home.fragments.home.view;

import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.fragment.BaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FactoryWrapperProvider extends Lambda<HomeViewModelFactory> implements Function0<HomeViewModelFactory> {
    final Function0<? extends ViewModelProvider.Factory> factoryProvider;
    final BaseFragment fragment;

    public FactoryWrapperProvider(Function0<? extends ViewModelProvider.Factory> factoryProvider, BaseFragment fragment) {
        super(0);
        this.factoryProvider = factoryProvider;
        this.fragment = fragment;
    }

    /**
     * The supplier is passed along without being called, so the underlying factory is only
     * obtained later, when the wrapper's create runs.
     */
    public final HomeViewModelFactory createFactory() {
        return new HomeViewModelFactory(this.factoryProvider, this.fragment);
    }

    @Override
    public HomeViewModelFactory invoke() {
        return createFactory();
    }
}
