/*
 * Lazy initializer for BaseViewModel's effectSharedFlow. On first access it wraps the view model's
 * MutableSharedFlow of effects as a read-only SharedFlow, so callers can collect effects but
 * cannot emit them.
 */
package com.f101.vrlite.base.components.mvi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;

final class EffectFlowProvider extends Lambda implements Function0 {
    final BaseViewModel viewModel;

    EffectFlowProvider(BaseViewModel baseVm) {
        super(0);
        this.viewModel = baseVm;
    }

    public final SharedFlow provide() {
        return FlowKt.asSharedFlow(BaseViewModel.access$getEffectSharedChannel$p(this.viewModel));
    }

    @Override
    public Object invoke() {
        return provide();
    }
}
