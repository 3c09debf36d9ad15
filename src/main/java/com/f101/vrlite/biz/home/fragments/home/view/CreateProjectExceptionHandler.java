package com.f101.vrlite.biz.home.fragments.home.view;

import com.ss.android.agilelogger.ALog;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Logs a fixed error message for uncaught coroutine failures. The throwable itself is neither
 * logged nor rethrown.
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
		ALog.e("CreateProjectFragment", "create error");
	}
}
