package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModelStore;

import com.f101.vrlite.base.components.fragment.BaseFragment;

public final class ActivityViewModelStoreProducerD extends g.g.b.o implements g.g.a.a_2 {

    final BaseFragment fragment;

    public ActivityViewModelStoreProducerD(BaseFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final ViewModelStore provideViewModelStore() {
        // Uses the activity's store, so view models outlive this fragment; requireActivity throws
        // IllegalStateException when detached.
        final ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        g.g.b.n.c(viewModelStore,"requireActivity().viewModelStore");
        return viewModelStore;
    }

    @Override
    public Object invoke() {
        return provideViewModelStore();
    }
}
