/*
 * Zero-argument Kotlin function that returns the held activity's ViewModelStore on each invoke.
 * Because it keeps the activity and not the store, the store is read at call time rather than when
 * this object is built.
 */
package com.f101.vrlite.biz.aboutus.view;

import androidx.lifecycle.ViewModelStore;

import com.f101.vrlite.base.components.activity.BaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    final BaseActivity activity;

    public ViewModelStoreProvider(BaseActivity baseActivity) {
        super(0);
        this.activity = baseActivity;
    }

    public final ViewModelStore getViewModelStore() {
        return this.activity.getViewModelStore();
    }

    @Override
    public Object invoke() {
        return getViewModelStore();
    }
}
