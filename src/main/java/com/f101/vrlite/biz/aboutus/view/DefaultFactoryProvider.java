package com.f101.vrlite.biz.aboutus.view;

import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.activity.BaseActivity;

import g.g.a.a_2;
import g.g.b.o;

public final class DefaultFactoryProvider extends o implements a_2 {
    final BaseActivity activity;

    public DefaultFactoryProvider(BaseActivity baseActivity) {
        super(0);
        this.activity = baseActivity;
    }

    /**
     * Asks the activity each time, so the factory is never cached here and always follows the
     * activity's current default.
     */
    public final ViewModelProvider.Factory getDefaultFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }

    @Override
    public Object invoke() {
        return getDefaultFactory();
    }
}
