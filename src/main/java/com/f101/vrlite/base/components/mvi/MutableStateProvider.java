/*
 * Lazy initializer for the writable state holder. It creates a MutableStateFlow seeded with the
 * view model's initial state, and reading that state here triggers StateProvider on this same
 * first call.
 */
package com.f101.vrlite.base.components.mvi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

final class MutableStateProvider extends Lambda implements Function0 {
    final BaseViewModel viewModel;

    MutableStateProvider(BaseViewModel baseVm) {
        super(0);
        this.viewModel = baseVm;
    }

    public final MutableStateFlow provide() {
        return StateFlowKt.MutableStateFlow(BaseViewModel.access$getStateOf$p(this.viewModel));
    }

    @Override
    public Object invoke() {
        return provide();
    }
}
