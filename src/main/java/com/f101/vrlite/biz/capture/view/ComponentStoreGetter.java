/*
 * Returns the activity's own ViewModelStore on each invoke, so ViewModels resolved through it live
 * as long as that activity's store is kept.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModelStore;

import com.f101.vrlite.base.components.activity.BaseActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComponentStoreGetter extends Lambda implements Function0 {

  final BaseActivity component;

  public ComponentStoreGetter(BaseActivity paramBaseActivity) {
    super(0);
    this.component = paramBaseActivity;
  }

  public final ViewModelStore getComponentViewModelStore() {
    ViewModelStore viewModelStore = component.getViewModelStore();
    // A null store from the platform getter fails here with an exception naming the expression
    // instead of reaching the ViewModel lookup.
    Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
    return viewModelStore;
  }

  @Override
  public Object invoke() {
    return getComponentViewModelStore();
  }
}
