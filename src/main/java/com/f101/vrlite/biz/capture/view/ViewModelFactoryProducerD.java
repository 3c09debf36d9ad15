package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.components.fragment.BaseFragment;

/**
 * Supplies a new FragmentViewModelFactoryD on every invoke.
 */
public final class ViewModelFactoryProducerD extends g.g.b.o<Object> implements g.g.a.a_2<Object> {

    final g.g.a.a_2 factoryProducer;
    final BaseFragment fragment;

    public ViewModelFactoryProducerD(g.g.a.a_2 factoryProducer, BaseFragment fragment) {
        super(0);
        this.factoryProducer = factoryProducer;
        this.fragment = fragment;
    }

    /**
     * The wrapped producer is only invoked later, when the factory's create runs.
     */
    public final FragmentViewModelFactoryD createFactory() {
        return new FragmentViewModelFactoryD(factoryProducer, fragment);
    }

    @Override
    public Object invoke() {
        return createFactory();
    }
}
