/*
 * Hands a lazy ViewModel lookup the activity's default ViewModelProvider.Factory, read fresh from
 * the activity on every invoke.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.activity.BaseActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComponentFactoryProvider extends Lambda implements Function0 {
  final BaseActivity component;

  public ComponentFactoryProvider(BaseActivity component) {
    super(0);
    this.component = component;
  }

  public final ViewModelProvider.Factory getDefaultViewModelFactory() {
    ViewModelProvider.Factory factory = component.getDefaultViewModelProviderFactory();
    // A null factory from the getter fails here at once with an exception naming the expression,
    // rather than failing later when a ViewModel is created.
    Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
    return factory;
  }

  @Override
  public Object invoke() {
    return getDefaultViewModelFactory();
  }
}
