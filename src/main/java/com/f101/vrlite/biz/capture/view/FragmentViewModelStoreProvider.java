/*
 * Returns a ViewModelStore for a lazy ViewModel lookup made from a fragment, taken from the
 * fragment's host activity so the models are shared with that activity.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModelStore;

import com.f101.vrlite.base.components.fragment.BaseFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelStoreProvider extends Lambda implements Function0 {
  final BaseFragment fragment;

  public FragmentViewModelStoreProvider(BaseFragment paramBaseFragment) {
    super(0);
    fragment = paramBaseFragment;
  }

  public final ViewModelStore getFragmentViewModelStore() {
    // This is the activity's store, not the fragment's own; requireActivity throws
    // IllegalStateException if the fragment is not attached.
    ViewModelStore viewModelStore =
        fragment.requireActivity().getViewModelStore();
    Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
    return viewModelStore;
  }

  @Override
  public Object invoke() {
    return getFragmentViewModelStore();
  }
}
