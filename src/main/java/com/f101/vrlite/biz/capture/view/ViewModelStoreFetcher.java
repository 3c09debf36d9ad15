/*
 * Function0 that yields the owner activity's ViewModelStore each time it is invoked, without
 * caching it.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModelStore;

import com.f101.vrlite.base.components.activity.BaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreFetcher extends Lambda implements Function0 {
    /**
     * Holds the activity rather than its store, so the lookup happens at invoke time.
     */
    final BaseActivity owner;

    public ViewModelStoreFetcher(BaseActivity app) {
        super(0);
        this.owner = app;
    }

    public final ViewModelStore getViewModelStore() {
        ViewModelStore store = this.owner.getViewModelStore();
        // Turns a null store into an IllegalStateException before it reaches the caller.
        Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
        return  store;
    }

    @Override
    public Object invoke() {
        return this.getViewModelStore();
    }
}
