/*
 * Wraps a lazily supplied ViewModelProvider.Factory so that every BaseViewModel it produces is
 * registered with the activity through observeViewModel. The delegate is looked up anew on each
 * create call, and the activity sees the model before the caller does.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.activity.BaseActivity;
import com.f101.vrlite.base.components.mvi.BaseViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ComponentViewModelFactoryRegistrar implements ViewModelProvider.Factory {
  final Function0 factoryProvider;

  final BaseActivity component;

  public ComponentViewModelFactoryRegistrar(Function0 factoryProvider, BaseActivity component) {
    this.factoryProvider = factoryProvider;
    this.component = component;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> paramClass) {
    Intrinsics.checkNotNullParameter(paramClass, "modelClass");
    // Invoking the supplier inside create means the real factory is chosen per request; a supplier
    // returning something other than a Factory throws ClassCastException here.
    ViewModel viewModel = ((ViewModelProvider.Factory) factoryProvider.invoke()).create(paramClass);
    Intrinsics.checkNotNullExpressionValue(viewModel, "factoryPromise().create(modelClass)");
    // Only BaseViewModel results reach observeViewModel; plain ViewModels pass straight through.
    if ((viewModel instanceof BaseViewModel)) {
      component.observeViewModel((BaseViewModel) viewModel);
    }
    return (T) viewModel;
  }
}
