/*
 * Creates ViewModels by delegating to a factory fetched from a supplier at creation time. Any
 * result that is a BaseViewModel is then hooked into the activity through observeViewModel before
 * it is returned to the caller.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.activity.BaseActivity;
import com.f101.vrlite.base.components.mvi.BaseViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ComponentViewModelFactory2 implements ViewModelProvider.Factory {
  final Function0 factoryProvider;

  final BaseActivity component;

  public ComponentViewModelFactory2(Function0 factoryProvider, BaseActivity paramBaseActivity) {
    this.factoryProvider = factoryProvider;
    component = paramBaseActivity;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> paramClass) {
    Intrinsics.checkNotNullParameter(paramClass, "modelClass");
    // The supplier runs on every create call, so the delegate factory is not cached here; its
    // result must be a ViewModelProvider.Factory or the cast throws ClassCastException.
    Object object = factoryProvider.invoke();
    object = ((ViewModelProvider.Factory) object).create(paramClass);
    Intrinsics.checkNotNullExpressionValue(object, "factoryPromise().create(modelClass)");
    // ViewModels that do not extend BaseViewModel are returned without being observed by the
    // activity.
    if (object instanceof BaseViewModel) {
      component.observeViewModel((BaseViewModel) object);
    }
    return (T) object;
  }
}
