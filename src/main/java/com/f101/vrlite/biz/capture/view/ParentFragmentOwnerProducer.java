/*
 * Zero-argument Kotlin function object that supplies the parent fragment of the given
 * PointCloudPanelFragment as a ViewModelStoreOwner, so view models can be scoped to that parent.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

final class ParentFragmentOwnerProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    final PointCloudPanelFragment fragment;

    ParentFragmentOwnerProducer(PointCloudPanelFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final ViewModelStoreOwner getParentOwner() {
        // requireParentFragment throws if this fragment is not nested in another fragment when the
        // function runs.
        final Fragment requireParentFragment = fragment.requireParentFragment();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireParentFragment,"requireParentFragment()");
        return (ViewModelStoreOwner)requireParentFragment;
    }

    @Override
    public Object invoke() {
        return getParentOwner();
    }
}
