/*
 * Kotlin zero-argument function whose invoke builds a new ComponentViewModelFactory each time.
 * Each wrapper shares this factoryPromise and owner, so they use the same delegate source and
 * register BaseViewModels with the same activity.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.components.activity.BaseActivity;

public final class RegisteringViewModelFactoryCreator extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    final kotlin.jvm.functions.Function0 factoryPromise;
    final BaseActivity owner;

    public RegisteringViewModelFactoryCreator(
            kotlin.jvm.functions.Function0 factoryPromise,
            BaseActivity owner
    ) {
        // Arity 0 matches the Function0 contract.
        super(0);
        this.factoryPromise = factoryPromise;
        this.owner = owner;
    }

    public final ComponentViewModelFactory createWrapper() {
        return new ComponentViewModelFactory(
                factoryPromise,
                owner
        );
    }

    @Override
    public Object invoke() {
        return createWrapper();
    }
}
