/*
 * Lazy initializer that calls createInitialState on first access. The abstract method therefore
 * runs after the subclass has been constructed, not inside the base constructor.
 */
package com.f101.vrlite.base.components.mvi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StateProvider extends Lambda implements Function0 {
    final BaseViewModel viewModel;

    StateProvider(BaseViewModel baseVm) {
        super(0);
        this.viewModel = baseVm;
    }

    public final ViewState provide() {
        return this.viewModel.createInitialState();
    }

    @Override
    public Object invoke() {
        return provide();
    }
}
