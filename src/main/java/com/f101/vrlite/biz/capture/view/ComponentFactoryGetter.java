/*
 * Returns the activity's default ViewModelProvider.Factory whenever it is invoked, so a lazily
 * resolved ViewModel is built with the same factory the activity would use on its own.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.activity.BaseActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComponentFactoryGetter extends Lambda implements Function0 {
  final BaseActivity component;

  public ComponentFactoryGetter(BaseActivity paramBaseActivity) {
    super(0);
    this.component = paramBaseActivity;
  }

  public final ViewModelProvider.Factory getDefaultViewModelFactory() {
    ViewModelProvider.Factory factory = component.getDefaultViewModelProviderFactory();
    // The Kotlin check turns an unexpected null from the platform getter into an immediate
    // exception that names the expression, instead of a later failure inside ViewModel creation.
    Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
    return factory;
  }

  @Override
  public Object invoke() {
    return getDefaultViewModelFactory();
  }
}
