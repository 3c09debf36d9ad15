package com.f101.vrlite.biz.home.fragments.home.view;

import android.util.Log;

import com.ss.android.agilelogger.ALog;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Logs an error message with the throwable's stack trace for uncaught coroutine failures. The
 * throwable is not rethrown.
 */
public final class CreateProjectExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

	/**
	 * Must be given CoroutineExceptionHandler.Key, because coroutines look the handler up in their
	 * context by that key.
	 */
	public CreateProjectExceptionHandler(CoroutineExceptionHandler.Key key) {
		super((CoroutineContext.Key<?>) key);
	}

	@Override
	public void handleException(CoroutineContext coroutineContext,
	                            Throwable throwable) {
		ALog.e("CreateProjectFragment", "create error\n" + Log.getStackTraceString(throwable));
	}
}
