/*
 * Coroutine exception handler that logs one fixed error line for any uncaught failure in the
 * coroutine it is attached to; it does not use the throwable or the context.
 */
package com.f101.vrlite.biz.capture.jsb;

import com.ss.android.agilelogger.ALog;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ProjectStatusExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        ALog.e("VrLite.capture", "[Js]:vr.projectStatusChange failed, remote port error");
    }

    public ProjectStatusExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }
}
