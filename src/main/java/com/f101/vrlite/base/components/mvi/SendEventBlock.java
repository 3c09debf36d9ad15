package com.f101.vrlite.base.components.mvi;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body of sendEvent: emits the event into the event flow that CollectEventsBlock collects.
 */
final class SendEventBlock implements Function2<Object, Continuation<Object>, Object> {
    private final BaseViewModel viewModel;
    private final ViewEvent event;

    SendEventBlock(BaseViewModel viewModel, ViewEvent event, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.event = event;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        return BaseViewModel.access$getEventChannel$p(this.viewModel).emit(this.event, continuation);
    }
}
