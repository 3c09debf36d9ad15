/*
 * Lazy initializer that wraps the view model's MutableStateFlow as a read-only StateFlow, so
 * callers of getStateFlow can observe state changes but cannot set the state.
 */
package com.f101.vrlite.base.components.mvi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

final class StateFlowProvider extends Lambda implements Function0 {
    final BaseViewModel viewModel;

    StateFlowProvider(BaseViewModel baseVm) {
        super(0);
        this.viewModel = baseVm;
    }

    public final StateFlow provide() {
        return FlowKt.asStateFlow(BaseViewModel.access$getMutableStateOf$p(this.viewModel));
    }

    @Override
    public Object invoke() {
        return provide();
    }
}
