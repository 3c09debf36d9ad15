/*
 * Coroutine exception handler that, for any uncaught exception in a context it belongs to, writes
 * one fixed error line under the vr-store-user-data tag; neither the throwable nor the context is
 * logged.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.userdata;

import com.ss.android.agilelogger.ALog;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class StoreEventExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public StoreEventExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable throwable) {
        ALog.e("vr-store-user-data", "store event error");
    }
}
