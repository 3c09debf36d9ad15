/*
 * Coroutine exception handler that DataCollectionManager.report attaches: when the upload
 * coroutine fails, it logs the message, clears the manager's enabled flag and calls onFinish, so
 * the callback still gets its finish signal.
 */
package com.f101.vrlite.biz.center.recovery.collection;

import com.ss.android.agilelogger.ALog;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class FeedbackExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    final CollectCallback callback;

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        ALog.e("biz-center-recovery", "feedback error in " + exception.getMessage());
        DataCollectionManager.setEnabled(false);
        this.callback.onFinish();
    }

    public FeedbackExceptionHandler(CoroutineExceptionHandler.Key key, CollectCallback callback) {
        // Registers under the CoroutineExceptionHandler key, which is how the coroutine machinery
        // finds this element in the context.
        super((CoroutineContext.Key) key);
        this.callback = callback;
    }
}
