/*
 * A lazy Function0 that wraps a factory provider and a fragment into a MineViewModelFactory when
 * invoked.
 */
package com.f101.vrlite.biz.home.fragments.mine.view;

import com.f101.vrlite.base.components.fragment.BaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryPromise extends Lambda implements Function0 {
    final Function0 factoryProvider;
    final BaseFragment fragment;

    public ViewModelFactoryPromise(Function0 factoryProvider, BaseFragment fragment) {
        super(0);
        this.factoryProvider = factoryProvider;
        this.fragment = fragment;
    }

    public final MineViewModelFactory createFactory() {
        // Builds a new wrapper on each invoke; the wrapped provider itself runs only later, inside
        // create.
        return new MineViewModelFactory(this.factoryProvider, this.fragment);
    }

    @Override
    public Object invoke() { return this.createFactory(); }
}
