/*
 * Builds a new ComponentViewModelFactoryRegistrar around the given factory supplier and activity
 * on each invoke, so the inner factory is resolved only when a ViewModel is actually created.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.components.activity.BaseActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComponentFactoryProviderFactory extends Lambda<Object> implements Function0<Object> {
  /**
   * Must yield a ViewModelProvider.Factory when invoked, because the registrar casts its result to
   * that type.
   */
  final Function0 factoryProvider;

  final BaseActivity component;

  public ComponentFactoryProviderFactory(Function0 factoryProvider, BaseActivity component) {
    super(0);
    this.factoryProvider = factoryProvider;
    this.component = component;
  }

  public final ComponentViewModelFactoryRegistrar createFactory() {
    return new ComponentViewModelFactoryRegistrar(factoryProvider, component);
  }

  @Override
  public Object invoke() {
    return createFactory();
  }
}
