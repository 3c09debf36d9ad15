/*
 * Zero-argument Kotlin function whose invoke creates a new ViewModelFactoryWrapper each time. All
 * wrappers share this factoryPromise and owner, so BaseViewModels they build are registered with
 * the same activity.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.components.activity.BaseActivity;

public final class HostViewModelFactoryCreator extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    final kotlin.jvm.functions.Function0 factoryPromise;
    final BaseActivity owner;

    public HostViewModelFactoryCreator(
            kotlin.jvm.functions.Function0 factoryPromise,
            BaseActivity owner
    ) {
        // Arity 0 matches the Function0 interface.
        super(0);
        this.factoryPromise = factoryPromise;
        this.owner = owner;
    }

    public final ViewModelFactoryWrapper createWrapper() {
        return new ViewModelFactoryWrapper(
                factoryPromise,
                owner
        );
    }

    @Override
    public Object invoke() {
        return createWrapper();
    }
}
