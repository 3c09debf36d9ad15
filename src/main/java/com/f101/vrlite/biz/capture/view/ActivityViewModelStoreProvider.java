/*
 * Returns the ViewModelStore of the fragment's host activity on each invoke, so ViewModels
 * resolved through it are shared by the activity and every fragment that uses the same store.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModelStore;

import com.f101.vrlite.base.components.fragment.BaseFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda implements Function0 {
  final BaseFragment fragment;

  public ActivityViewModelStoreProvider(BaseFragment paramBaseFragment) {
    super(0);
    fragment = paramBaseFragment;
  }

  public final ViewModelStore getActivityViewModelStore() {
    // requireActivity throws IllegalStateException when the fragment is not attached, so invoke
    // this only between attach and detach.
    ViewModelStore viewModelStore =
        fragment.requireActivity().getViewModelStore();
    Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
    return viewModelStore;
  }

  @Override
  public Object invoke() {
    return getActivityViewModelStore();
  }
}
