package com.f101.vrlite.base.components

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException

/** Launches block in context; a failure is logged instead of crashing the scope. */
fun CoroutineScope.launchSafe(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job = AsyncHelper.launch(this, context, block, null)

/** Launches block; a failure goes to onError. */
fun CoroutineScope.safeLaunch(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit
): Job = AsyncHelper.launch(this, EmptyCoroutineContext, block, onError)

/** Launches block on Dispatchers.IO; a failure is logged. */
fun CoroutineScope.asyncIO(block: suspend CoroutineScope.() -> Unit): Job =
    AsyncHelper.launch(this, Dispatchers.IO, block, null)

/** Launches block on Dispatchers.IO; a failure goes to onError. */
fun CoroutineScope.asyncIO(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit
): Job = AsyncHelper.launch(this, Dispatchers.IO, block, onError)

/** Starts block in scope on context; a failure goes to onError and the result is then null. */
fun <T> asyncCatching(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T,
    onError: (Throwable) -> Unit
): Deferred<T?> = scope.async(context) {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        onError(t)
        null
    }
}
