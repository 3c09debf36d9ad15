package com.f101.vrlite.base.components.mvi;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body of sendAction: hands the action to the action channel read through actionFlow.
 */
final class SendActionBlock implements Function2<Object, Continuation<Object>, Object> {
    private final BaseViewModel viewModel;
    private final BaseAction action;

    SendActionBlock(BaseViewModel viewModel, BaseAction action, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        return BaseViewModel.access$getActionChannel$p(this.viewModel).send(this.action, continuation);
    }
}
