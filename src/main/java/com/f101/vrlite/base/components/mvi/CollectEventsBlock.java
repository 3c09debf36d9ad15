package com.f101.vrlite.base.components.mvi;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body started by the view model's constructor: collects the event flow for the view
 * model's lifetime and hands each event to handleEvent through EventCollector.
 */
final class CollectEventsBlock implements Function2<Object, Continuation<Object>, Object> {
    private final BaseViewModel viewModel;

    CollectEventsBlock(BaseViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        return BaseViewModel.access$getEventChannel$p(this.viewModel).collect(new EventCollector(this.viewModel), continuation);
    }
}
