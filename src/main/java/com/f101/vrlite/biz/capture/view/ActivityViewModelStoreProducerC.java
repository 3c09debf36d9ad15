/*
 * Zero-argument Kotlin function object that returns the ViewModelStore of the activity hosting the
 * given fragment, so view models resolved through it live at activity scope.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModelStore;

import com.f101.vrlite.base.components.fragment.BaseFragment;

public final class ActivityViewModelStoreProducerC extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    final BaseFragment fragment;

    public ActivityViewModelStoreProducerC(BaseFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final ViewModelStore provideViewModelStore() {
        // requireActivity throws IllegalStateException if the fragment is not attached when invoke
        // runs.
        final ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore,"requireActivity().viewModelStore");
        return viewModelStore;
    }

    @Override
    public Object invoke() {
        return provideViewModelStore();
    }
}
