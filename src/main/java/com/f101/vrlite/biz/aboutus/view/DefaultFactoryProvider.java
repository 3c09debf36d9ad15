/*
 * Zero-argument Kotlin function that returns the held activity's default
 * ViewModelProvider.Factory. The activity is asked again on every invoke, so nothing is cached
 * here.
 */
package com.f101.vrlite.biz.aboutus.view;

import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.activity.BaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryProvider extends Lambda implements Function0 {
    final BaseActivity activity;

    public DefaultFactoryProvider(BaseActivity baseActivity) {
        super(0);
        this.activity = baseActivity;
    }

    public final ViewModelProvider.Factory getDefaultFactory() {
        return this.activity.getDefaultViewModelProviderFactory();
    }

    @Override
    public Object invoke() {
        return getDefaultFactory();
    }
}
