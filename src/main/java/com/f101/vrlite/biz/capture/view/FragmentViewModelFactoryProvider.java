/*
 * Builds a new FragmentViewModelFactory2 from the stored factory supplier and fragment on each
 * invoke, deferring the choice of real factory until a ViewModel is requested.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.components.fragment.BaseFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelFactoryProvider extends Lambda<Object> implements Function0<Object> {
  /**
   * Its result is later cast to ViewModelProvider.Factory, so it must return one.
   */
  final Function0 factoryProvider;

  final BaseFragment fragment;

  public FragmentViewModelFactoryProvider(Function0 factoryProvider, BaseFragment paramBaseFragment) {
    super(0);
    this.factoryProvider = factoryProvider;
    fragment = paramBaseFragment;
  }

  public final FragmentViewModelFactory2 createFactory() {
    return new FragmentViewModelFactory2(factoryProvider, fragment);
  }

  @Override
  public Object invoke() {
    return createFactory();
  }
}
