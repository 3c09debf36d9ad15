/*
 * Coroutine exception handler for opening a space. It reports any uncaught failure to the user as
 * a short text toast in the context it was built with.
 */
package com.f101.vrlite.biz.home.fragments.home.viewmodel;

import android.content.Context;

import com.f101.vrlite.base.uicomponents.toast.ToastPresenter;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class NetworkErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    final Context context;

    public NetworkErrorHandler(CoroutineExceptionHandler.Key key, Context context) {
        super((CoroutineContext.Key) key);
        this.context = context;
    }

    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable exception) {
        // The thrown exception is not inspected, so every failure shows the same message. Optional
        // toast settings are left to the toast factory's defaults bridge.
        ToastPresenter.ToastPresenterFactory.createTextToast$default(ToastPresenter.FACTORY, this.context, "网络请求失败", 0, 0, 0, 0, 60, null).show();
    }
}
