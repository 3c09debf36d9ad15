/*
 * A coroutine exception handler for the clear-cache job that shows a failure toast on the
 * fragment's context.
 */
package com.f101.vrlite.biz.home.fragments.mine.view;

import com.f101.vrlite.base.uicomponents.toast.ToastPresenter;
import com.f101.vrlite.base.uicomponents.toast.ToastStatus;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ClearCacheErrorHandler extends AbstractCoroutineContextElement
        implements CoroutineExceptionHandler {
    final MineTabFragment fragment;

    public ClearCacheErrorHandler(CoroutineExceptionHandler.Key key,
                                  MineTabFragment fragment) {
        // Registering under CoroutineExceptionHandler.Key is how coroutine machinery finds this
        // element in the context.
        super(key);

        this.fragment = fragment;
    }

    @Override
    public void handleException(
            CoroutineContext context,
            Throwable throwable) {

        // The mask 244 leaves the unmarked arguments at their default values.
        ToastPresenter.FACTORY.createIconToast(
                this.fragment.requireContext(),
                "清除失败，请重试",
                    ToastStatus.FAIL).show();
    }
}
