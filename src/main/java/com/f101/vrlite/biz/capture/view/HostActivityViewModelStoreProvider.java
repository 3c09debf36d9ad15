/*
 * Returns the ViewModelStore of the fragment's host activity, so view models stored there are
 * shared across that activity's fragments and survive this fragment's destruction. requireActivity
 * throws IllegalStateException when the fragment is detached, so invoke only works while it is
 * attached.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModelStore;

import com.f101.vrlite.base.components.fragment.BaseFragment;

public final class HostActivityViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final BaseFragment fragment;

    public HostActivityViewModelStoreProvider(BaseFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final ViewModelStore getHostActivityStore() {
        ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    @Override
    public Object invoke() {
        return getHostActivityStore();
    }
}
