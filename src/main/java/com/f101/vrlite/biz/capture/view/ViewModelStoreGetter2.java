/*
 * Kotlin zero-argument function that reads the owner activity's ViewModelStore. The lookup is
 * repeated on each invoke.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModelStore;

import com.f101.vrlite.base.components.activity.BaseActivity;

public final class ViewModelStoreGetter2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final BaseActivity owner;

    public ViewModelStoreGetter2(BaseActivity owner) {
        super(0);
        this.owner = owner;
    }

    public final ViewModelStore getStore() {
        ViewModelStore viewModelStore = owner.getViewModelStore();
        // Throws when the activity reports a null store, which guarantees the invoke result is
        // non-null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
                viewModelStore,
                "viewModelStore"
        );
        return viewModelStore;
    }

    @Override
    public Object invoke() {
        return getStore();
    }
}
