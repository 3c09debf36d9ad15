/*
 * Coroutine exception handler for load-more. Any uncaught failure is answered by sending the empty
 * load-more effect to the view model.
 */
package com.f101.vrlite.biz.home.fragments.home.viewmodel;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class LoadMoreExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    final HomeTabViewModel viewModel;

    public LoadMoreExceptionHandler(CoroutineExceptionHandler.Key key, HomeTabViewModel viewModel) {
        // Registering under CoroutineExceptionHandler.Key makes the coroutine machinery treat this
        // element as the handler of the launch it is added to.
        super((CoroutineContext.Key) key);
        this.viewModel = viewModel;
    }

    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable exception) {
        this.viewModel.sendEffect(EmptyLoadMoreEffectProvider.INSTANCE);
    }
}
