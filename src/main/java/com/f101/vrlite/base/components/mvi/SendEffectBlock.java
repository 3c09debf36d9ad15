package com.f101.vrlite.base.components.mvi;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body of sendEffect: hands the effect to the effect channel read through effectFlow.
 */
final class SendEffectBlock implements Function2<Object, Continuation<Object>, Object> {
    private final BaseViewModel viewModel;
    private final ViewEffect effect;

    SendEffectBlock(BaseViewModel viewModel, ViewEffect effect, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.effect = effect;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        return BaseViewModel.access$getEffectChannel$p(this.viewModel).send(this.effect, continuation);
    }
}
