/*
 * Flow collector that casts each emitted value to AccountResult and posts its state into the
 * code-status LiveData of the LoginViewModel it was built with, returning Unit without ever
 * suspending.
 */
package com.f101.vrlite.biz.login;

import com.f101.vrlite.biz.center.api.vraccount.data.AccountResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

final class CodeStatusCollector<T> implements FlowCollector {
    final LoginViewModel viewModel;

    CodeStatusCollector(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final Object postCodeStatus(AccountResult result, Continuation<? super Unit> continuation) {
        // postValue may be called from any thread; if several posts arrive before the main thread
        // runs them, observers get only the last one.
        LoginViewModel.access$getCodeStatus$p(this.viewModel).postValue(result.getState());
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return this.postCodeStatus((AccountResult) value, continuation);
    }
}
