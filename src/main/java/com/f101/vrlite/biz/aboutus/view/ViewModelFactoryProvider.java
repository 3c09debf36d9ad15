/*
 * Zero-argument Kotlin function that builds a new ViewModelFactory around the same factoryProvider
 * and activity on every invoke. The factoryProvider has to return a ViewModelProvider.Factory, as
 * DefaultFactoryProvider does, because ViewModelFactory casts its result to that type.
 */
package com.f101.vrlite.biz.aboutus.view;

import com.f101.vrlite.base.components.activity.BaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<Object> implements Function0<Object> {
    final BaseActivity activity;
    final Function0 factoryProvider;

    public ViewModelFactoryProvider(Function0 factoryPromise, BaseActivity baseActivity) {
        super(0);
        this.factoryProvider = factoryPromise;
        this.activity = baseActivity;
    }

    public final ViewModelFactory createFactory() {
        return new ViewModelFactory(this.factoryProvider, this.activity);
    }

    @Override
    public Object invoke() {
        return createFactory();
    }
}
