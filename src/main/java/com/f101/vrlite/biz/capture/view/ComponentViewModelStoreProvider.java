/*
 * Returns the activity's own ViewModelStore whenever invoked, giving a lazy ViewModel lookup the
 * store that belongs to that activity rather than any shared one.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModelStore;

import com.f101.vrlite.base.components.activity.BaseActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComponentViewModelStoreProvider extends Lambda implements Function0 {
  final BaseActivity component;

  public ComponentViewModelStoreProvider(BaseActivity component) {
    super(0);
    this.component = component;
  }

  public final ViewModelStore getComponentViewModelStore() {
    ViewModelStore viewModelStore = component.getViewModelStore();
    // A null store from the platform fails here with an exception that names the expression.
    Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
    return viewModelStore;
  }

  @Override
  public Object invoke() {
    return getComponentViewModelStore();
  }
}
