/*
 * Function that returns the hosting activity's ViewModelStore for the captured fragment, giving
 * activity-scoped view models; the store is fetched anew on each call rather than held from
 * construction.
 */
package com.f101.vrlite.biz.capture.view.floor;

import androidx.lifecycle.ViewModelStore;

import com.f101.vrlite.base.components.fragment.BaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ActivityViewModelStoreProviderA extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final BaseFragment fragment;

    public ActivityViewModelStoreProviderA(BaseFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @NotNull
    public final ViewModelStore invoke() {
        // Calling this before the fragment is attached makes requireActivity throw
        // IllegalStateException.
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
