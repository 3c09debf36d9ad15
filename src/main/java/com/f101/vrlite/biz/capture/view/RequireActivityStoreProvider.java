/*
 * Gives a fragment's lazy ViewModel lookup the ViewModelStore of its host activity, so models
 * resolved through it are shared with that activity and its other fragments.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModelStore;

import com.f101.vrlite.base.components.fragment.BaseFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RequireActivityStoreProvider extends Lambda implements Function0 {
  final BaseFragment fragment;

  public RequireActivityStoreProvider(BaseFragment paramBaseFragment) {
    super(0);
    fragment = paramBaseFragment;
  }

  public final ViewModelStore getActivityViewModelStore() {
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
