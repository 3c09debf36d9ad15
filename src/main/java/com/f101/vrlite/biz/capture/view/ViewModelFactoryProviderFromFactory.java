/*
 * Builds a new ViewModelFactoryWithRegistration from the stored factory supplier and fragment each
 * time it is invoked, deferring the choice of real factory until a ViewModel is requested.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.components.fragment.BaseFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProviderFromFactory extends Lambda<Object> implements Function0<Object> {
  /**
   * Must yield a ViewModelProvider.Factory, since the created factory casts its result to that
   * type.
   */
  final Function0 factoryProvider;

  final BaseFragment fragment;

  public ViewModelFactoryProviderFromFactory(Function0 factoryProvider,
      BaseFragment paramBaseFragment) {
    super(0);
    this.factoryProvider = factoryProvider;
    fragment = paramBaseFragment;
  }

  public final ViewModelFactoryWithRegistration createFactory() {
    return new ViewModelFactoryWithRegistration(factoryProvider, fragment);
  }

  @Override
  public Object invoke() {
    return createFactory();
  }
}
