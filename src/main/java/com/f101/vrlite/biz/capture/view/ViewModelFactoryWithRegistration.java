/*
 * Delegates ViewModel creation to a factory that a supplier returns at creation time, and
 * registers every BaseViewModel it produces with the fragment through registerBaseViewModel. The
 * fragment sees each model before the caller receives it.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.fragment.BaseFragment;
import com.f101.vrlite.base.components.mvi.BaseViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactoryWithRegistration implements ViewModelProvider.Factory {
  final Function0 factoryProvider;

  final BaseFragment fragment;

  public ViewModelFactoryWithRegistration(Function0 factoryProvider, BaseFragment paramBaseFragment) {
    this.factoryProvider = factoryProvider;
    fragment = paramBaseFragment;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> paramClass) {
    Intrinsics.checkNotNullParameter(paramClass, "modelClass");
    // No delegate is cached, so each create call runs the supplier again; a result that is not a
    // ViewModelProvider.Factory throws ClassCastException.
    Object object = factoryProvider.invoke();
    object = ((ViewModelProvider.Factory) object).create(paramClass);
    Intrinsics.checkNotNullExpressionValue(object, "factoryPromise().create(modelClass)");
    // Plain ViewModels that do not extend BaseViewModel skip registration.
    if (object instanceof BaseViewModel) {
      fragment.registerBaseViewModel((BaseViewModel) object);
    }
    return (T) object;
  }
}
