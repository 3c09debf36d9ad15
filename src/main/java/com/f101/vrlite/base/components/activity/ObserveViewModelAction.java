package com.f101.vrlite.base.components.activity;

import com.f101.vrlite.base.components.mvi.BaseViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body started by BaseActivity.observeViewModel: collects the view model's actions into
 * the activity (toast, loading, finish and activity blocks) through ComponentEventCollector.
 */
final class ObserveViewModelAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final BaseViewModel<?, ?, ?> viewModel;
    private final BaseActivity activity;

    ObserveViewModelAction(BaseViewModel<?, ?, ?> viewModel, BaseActivity activity, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return this.viewModel.getActionFlow().collect(new ComponentEventCollector(this.activity), continuation);
    }
}
