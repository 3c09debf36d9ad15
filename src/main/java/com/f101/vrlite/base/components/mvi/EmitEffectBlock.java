/*
 * Holds a view model and an effect. When invoked as a coroutine body, it emits the effect on the
 * shared flow that the view model accessor returns, and suspends there whenever that flow makes
 * emit wait.
 */
package com.f101.vrlite.base.components.mvi;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body of sendEffect: emits the effect to the collectors of effectSharedFlow.
 */
final class EmitEffectBlock implements Function2<Object, Continuation<Object>, Object> {
    private final BaseViewModel viewModel;
    private final ViewEffect effect;

    EmitEffectBlock(BaseViewModel viewModel, ViewEffect effect, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.effect = effect;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        return BaseViewModel.access$getEffectSharedChannel$p(this.viewModel).emit(this.effect, continuation);
    }
}
