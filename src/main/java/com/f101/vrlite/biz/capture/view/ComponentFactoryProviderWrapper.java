/*
 * Creates a new ComponentViewModelFactory2 from the stored factory supplier and activity on each
 * invoke, which defers choosing the real factory until a ViewModel is requested.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.components.activity.BaseActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComponentFactoryProviderWrapper extends Lambda<Object> implements Function0<Object> {
  /**
   * Its result is cast to ViewModelProvider.Factory inside the created factory, so it must return
   * one.
   */
  final Function0 factoryProvider;

  final BaseActivity component;

  public ComponentFactoryProviderWrapper(Function0 factoryProvider, BaseActivity paramBaseActivity) {
    super(0);
    this.factoryProvider = factoryProvider;
    component = paramBaseActivity;
  }

  public final ComponentViewModelFactory2 createFactory() {
    return new ComponentViewModelFactory2(factoryProvider, component);
  }

  @Override
  public Object invoke() {
    return createFactory();
  }
}
