package com.f101.vrlite.biz.aboutus.view;

import com.f101.vrlite.base.components.activity.BaseActivity;

import g.g.a.a_2;
import g.g.b.o;

public final class ViewModelFactoryProvider extends o<Object> implements a_2<Object> {
    final BaseActivity activity;
    final a_2 factoryProvider;

    public ViewModelFactoryProvider(a_2 factoryPromise, BaseActivity baseActivity) {
        super(0);
        this.factoryProvider = factoryPromise;
        this.activity = baseActivity;
    }

    /**
     * Each call wraps the given factory provider and activity in a new ViewModelFactory.
     */
    public final ViewModelFactory createFactory() {
        return new ViewModelFactory(this.factoryProvider, this.activity);
    }

    @Override
    public Object invoke() {
        return createFactory();
    }
}
