package com.f101.vrlite.base.components.mvi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the view model's first state from the subclass's createInitialState.
 */
final class StateProvider extends Lambda implements Function0 {
    final BaseViewModel this$0;

    StateProvider(BaseViewModel baseVm) {
        super(0);
        this.this$0 = baseVm;
    }

    public final ViewState provide() {
        return this.this$0.createInitialState();
    }

    @Override
    public Object invoke() {
        return provide();
    }
}
