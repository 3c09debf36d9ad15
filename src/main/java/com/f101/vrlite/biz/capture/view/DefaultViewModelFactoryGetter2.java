/*
 * Supplies the owner activity's default ViewModelProvider.Factory as a Kotlin Function0. The
 * lookup is repeated on each invoke rather than stored.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.activity.BaseActivity;

public final class DefaultViewModelFactoryGetter2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final BaseActivity owner;

    public DefaultViewModelFactoryGetter2(BaseActivity owner) {
        super(0);
        this.owner = owner;
    }

    public final ViewModelProvider.Factory getDefaultFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = owner.getDefaultViewModelProviderFactory();
        // Throws when the activity reports no default factory, which guarantees the invoke result
        // is non-null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
                defaultViewModelProviderFactory,
                "defaultViewModelProviderFactory"
        );
        return defaultViewModelProviderFactory;
    }

    @Override
    public Object invoke() {
        return getDefaultFactory();
    }
}
