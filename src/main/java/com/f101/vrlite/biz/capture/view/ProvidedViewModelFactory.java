/*
 * Creates ViewModels through a factory fetched from a supplier at creation time, then registers
 * each BaseViewModel result with the fragment through registerBaseViewModel before it is returned.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.fragment.BaseFragment;
import com.f101.vrlite.base.components.mvi.BaseViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ProvidedViewModelFactory implements ViewModelProvider.Factory {
  final Function0 factoryProvider;

  final BaseFragment fragment;

  public ProvidedViewModelFactory(Function0 factoryProvider, BaseFragment paramBaseFragment) {
    this.factoryProvider = factoryProvider;
    fragment = paramBaseFragment;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> paramCLass) {
    Intrinsics.checkNotNullParameter(paramCLass, "modelClass");
    // The supplier is invoked anew on every create call and must yield a
    // ViewModelProvider.Factory, otherwise the cast throws ClassCastException.
    Object object = factoryProvider.invoke();
    object = ((ViewModelProvider.Factory) object).create(paramCLass);
    Intrinsics.checkNotNullExpressionValue(object, "factoryPromise().create(modelClass)");
    // ViewModels that are not BaseViewModel instances are returned without registration.
    if (object instanceof BaseViewModel) {
      fragment.registerBaseViewModel((BaseViewModel) object);
    }
    return (T) object;
  }
}
