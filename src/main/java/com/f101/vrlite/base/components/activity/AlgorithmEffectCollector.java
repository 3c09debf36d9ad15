package com.f101.vrlite.base.components.activity;

import com.f101.vrlite.base.components.mvi.BaseViewModel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body started by BaseActivity.observeViewModel: collects the view model's actions into
 * the activity (toast, loading, finish and activity blocks) through ComponentEventCollector.
 */
final class AlgorithmEffectCollector implements Function2<Object, Continuation<Object>, Object> {
    private final BaseViewModel<?, ?, ?> viewModel;
    private final BaseActivity activity;

    AlgorithmEffectCollector(BaseViewModel<?, ?, ?> viewModel, BaseActivity activity, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        return this.viewModel.getActionFlow().collect(new ComponentEventCollector(this.activity), continuation);
    }
}
