/*
 * Builds a new ProvidedViewModelFactory from the stored factory supplier and fragment on each
 * invoke, so the real factory is resolved only when a ViewModel is created.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.components.fragment.BaseFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProvidedViewModelFactoryProvider extends Lambda<Object> implements Function0<Object> {
  /**
   * Later cast to ViewModelProvider.Factory inside the created factory, so it must return one.
   */
  final Function0 factoryProvider;

  final BaseFragment fragment;

  public ProvidedViewModelFactoryProvider(Function0 factoryProvider, BaseFragment paramBaseFragment) {
    super(0);
    this.factoryProvider = factoryProvider;
    fragment = paramBaseFragment;
  }

  public final ProvidedViewModelFactory createFactory() {
    return new ProvidedViewModelFactory(factoryProvider, fragment);
  }

  @Override
  public Object invoke() {
    return createFactory();
  }
}
