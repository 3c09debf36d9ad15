/*
 * Wraps scope.launch so that a throwable from the block ends only that coroutine. The throwable is
 * caught and handed to onError, or logged when onError is null, and the Job then completes
 * normally. The three shorter overloads fill in an empty context or a null onError, and all of
 * them reach the four-argument form.
 */
package com.f101.vrlite.base.components

import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Launches a block in a scope; a failure goes to onError (or the log) instead of crashing the
 * scope. Cancellation still propagates.
 */
object AsyncHelper {
    private const val TAG = "AsyncHelper"

    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        launch(scope, EmptyCoroutineContext, block, null)

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        launch(scope, context, block, null)

    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit, onError: ((Throwable) -> Unit)?): Job =
        launch(scope, EmptyCoroutineContext, block, onError)

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)?
    ): Job = scope.launch(context) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            if (onError != null) onError(t) else ALog.e(TAG, "launch failed: $t", t)
        }
    }
}
