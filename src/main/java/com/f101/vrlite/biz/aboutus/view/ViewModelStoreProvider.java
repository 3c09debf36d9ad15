package com.f101.vrlite.biz.aboutus.view;

import androidx.lifecycle.ViewModelStore;

import com.f101.vrlite.base.components.activity.BaseActivity;

import g.g.a.a_2;
import g.g.b.o;

public final class ViewModelStoreProvider extends o implements a_2 {
    final BaseActivity activity;

    public ViewModelStoreProvider(BaseActivity baseActivity) {
        super(0);
        this.activity = baseActivity;
    }

    /**
     * Fetched from the activity on each call, so models live in the activity's scope and survive
     * with it.
     */
    public final ViewModelStore getViewModelStore() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
    }

    @Override
    public Object invoke() {
        return getViewModelStore();
    }
}
