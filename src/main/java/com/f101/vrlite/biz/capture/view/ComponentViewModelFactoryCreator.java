package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.components.activity.BaseActivity;

public final class ComponentViewModelFactoryCreator extends g.g.b.o<Object> implements g.g.a.a_2<Object> {
    final g.g.a.a_2 factoryPromise;
    final BaseActivity owner;

    public ComponentViewModelFactoryCreator(
            g.g.a.a_2 factoryPromise,
            BaseActivity owner
    ) {
        super(0);
        this.factoryPromise = factoryPromise;
        this.owner = owner;
    }

    /**
     * Builds a new ScopedViewModelFactory per call over the same promise and owner; the delegate
     * factory is resolved only when create runs.
     */
    public final ScopedViewModelFactory createWrapper() {
        return new ScopedViewModelFactory(
                factoryPromise,
                owner
        );
    }

    @Override
    public Object invoke() {
        return createWrapper();
    }
}
