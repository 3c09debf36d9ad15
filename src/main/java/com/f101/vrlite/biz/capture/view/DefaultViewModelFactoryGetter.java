/*
 * Defers access to the owner's default ViewModelProvider.Factory behind a Function0; each invoke
 * asks the activity again and keeps no copy.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.activity.BaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryGetter extends Lambda implements Function0 {
    final BaseActivity owner;

    public DefaultViewModelFactoryGetter(BaseActivity owner) {
        super(0);
        this.owner = owner;
    }

    public final ViewModelProvider.Factory getDefaultFactory() {
        ViewModelProvider.Factory factory = this.owner.getDefaultViewModelProviderFactory();
        // A null result from the activity fails here with IllegalStateException and is not
        // returned.
        Intrinsics.checkExpressionValueIsNotNull(factory, "defaultViewModelProviderFactory");
        return factory;
    }

    @Override
    public Object invoke() {
        return this.getDefaultFactory();
    }
}
