/*
 * A Function0 that supplies the host activity's ViewModelStore. View models stored there are
 * shared by all fragments of that activity and outlive this fragment.
 */
package com.f101.vrlite.biz.home.fragments.mine.view;

import androidx.lifecycle.ViewModelStore;

import com.f101.vrlite.base.components.fragment.BaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    final BaseFragment fragment;

    public ViewModelStoreProvider(BaseFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final ViewModelStore getViewModelStore() {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        ViewModelStore store =
            this.fragment.requireActivity().getViewModelStore();
        return store;
    }

    @Override
    public Object invoke() {
        return this.getViewModelStore();
    }
}
