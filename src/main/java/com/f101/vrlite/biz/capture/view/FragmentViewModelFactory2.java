/*
 * Creates ViewModels through a factory obtained from a supplier at creation time. Each result that
 * is a BaseViewModel is registered with the fragment through registerBaseViewModel before it is
 * handed back.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.fragment.BaseFragment;
import com.f101.vrlite.base.components.mvi.BaseViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentViewModelFactory2 implements ViewModelProvider.Factory {
  final Function0 factoryProvider;

  final BaseFragment fragment;

  public FragmentViewModelFactory2(Function0 factoryProvider, BaseFragment paramBaseFragment) {
    this.factoryProvider = factoryProvider;
    fragment = paramBaseFragment;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> paramClass) {
    Intrinsics.checkNotNullParameter(paramClass, "modelClass");
    // The supplier runs on every create call and must return a ViewModelProvider.Factory,
    // otherwise the cast throws ClassCastException; nothing is cached between calls.
    Object object = factoryProvider.invoke();
    object = ((ViewModelProvider.Factory) object).create(paramClass);
    Intrinsics.checkNotNullExpressionValue(object, "factoryPromise().create(modelClass)");
    // ViewModels that are not BaseViewModel instances skip registration and are returned
    // unchanged.
    if (object instanceof BaseViewModel) {
      fragment.registerBaseViewModel((BaseViewModel) object);
    }
    return (T) object;
  }
}
