/*
 * Zero-argument Kotlin function object that builds a new FragmentViewModelFactoryF around the
 * given factory producer and fragment each time it is invoked.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.components.fragment.BaseFragment;

public final class ViewModelFactoryProducerF extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {

    final kotlin.jvm.functions.Function0 factoryProducer;
    final BaseFragment fragment;

    public ViewModelFactoryProducerF(kotlin.jvm.functions.Function0 factoryProducer, BaseFragment fragment) {
        super(0);
        this.factoryProducer = factoryProducer;
        this.fragment = fragment;
    }

    public final FragmentViewModelFactoryF createFactory() {
        // Nothing is cached here; the inner producer is only called later, when the returned
        // factory creates a view model.
        return new FragmentViewModelFactoryF(factoryProducer, fragment);
    }

    @Override
    public Object invoke() {
        return createFactory();
    }
}
