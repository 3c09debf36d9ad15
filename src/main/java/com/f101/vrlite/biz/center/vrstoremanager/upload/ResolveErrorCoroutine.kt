/*
 * Marks an upload task failed by emitting a FAILED item with its error on the registry instance's
 * shared event flow; ResolveErrorCoroutine wraps the call for launching in a scope.
 */
package com.f101.vrlite.biz.center.vrstoremanager.upload

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem
import com.f101.vrlite.common.upload.status.UploadState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun resolveError(taskId: Long, error: String?) {
    // Progress is reset to 0, and the error text, which may be null, is passed through unchanged.
    UploadClientRegistry.INSTANCE.eventFlow.emit(
      UploadItem(
        taskId,
        UploadState.FAILED,
        error,
        0
      )
    )
}

/** The block VrStoreUploadClient launches on failure: [resolveError]. */
class ResolveErrorCoroutine(private val taskId: Long, private val error: String?,
                            @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { resolveError(taskId, error) }.startCoroutineUninterceptedOrReturn(completion)
}
