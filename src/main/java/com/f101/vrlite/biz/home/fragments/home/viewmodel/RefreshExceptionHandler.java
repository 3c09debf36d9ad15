/*
 * Coroutine exception handler for refresh. Any uncaught failure is answered by sending the
 * refresh-stop effect to the view model.
 */
package com.f101.vrlite.biz.home.fragments.home.viewmodel;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class RefreshExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    final HomeTabViewModel viewModel;

    public RefreshExceptionHandler(CoroutineExceptionHandler.Key key, HomeTabViewModel viewModel) {
        super((CoroutineContext.Key) key);
        this.viewModel = viewModel;
    }

    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable exception) {
        // The exception is discarded, so the view only learns that refreshing ended, not why.
        this.viewModel.sendEffect(RefreshStopEffectProvider.INSTANCE);
    }
}
