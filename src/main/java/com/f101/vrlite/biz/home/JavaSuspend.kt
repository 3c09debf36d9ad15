package com.f101.vrlite.biz.home

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Calls a service method declared in Java with a trailing Continuation (a suspend function seen
 * from Java) from Kotlin, suspending until it finishes.
 */
internal suspend inline fun <T> awaitJava(crossinline call: (Continuation<T>) -> Any?): T =
    suspendCoroutineUninterceptedOrReturn { continuation -> call(continuation) }
