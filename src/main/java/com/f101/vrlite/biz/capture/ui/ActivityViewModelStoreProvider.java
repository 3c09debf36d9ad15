/*
 * Supplies, as a no-argument function, the view model store of the activity hosting the given
 * fragment, so view models obtained through it are shared at activity scope; invoke just delegates
 * to provideViewModelStore.
 */
package com.f101.vrlite.biz.capture.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda implements Function0 {

    @NonNull
    final Fragment fragment;

    public ActivityViewModelStoreProvider(@NonNull Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * The fragment must be attached when this runs, since requireActivity throws
     * IllegalStateException otherwise.
     */
    public final ViewModelStore provideViewModelStore() {
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        ViewModelStore viewModelStore = activity.getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    @Override
    public Object invoke() {
        return provideViewModelStore();
    }
}
