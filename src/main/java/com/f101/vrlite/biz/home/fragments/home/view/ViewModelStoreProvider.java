/*
 * Supplies the ViewModelStore of the fragment's host activity when called. View models kept in
 * that store outlive the fragment and can be shared with other fragments of the same activity.
 */
package com.f101.vrlite.biz.home.fragments.home.view;

import androidx.lifecycle.ViewModelStore;

import com.f101.vrlite.base.components.fragment.BaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final BaseFragment fragment;

    public ViewModelStoreProvider(BaseFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final ViewModelStore getActivityViewModelStore() {
        // requireActivity throws an IllegalStateException when the fragment is not attached, so
        // this must only be called while an activity is present.
        ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    @Override
    public ViewModelStore invoke() {
        return getActivityViewModelStore();
    }
}
