/*
 * Emits a SUCCESS item for one task on the upload client's own progressFlow rather than the
 * registry's shared event flow; ResolveEndNotifyCoroutine wraps the call so the client can launch
 * it in a scope.
 */
package com.f101.vrlite.biz.center.vrstoremanager.upload

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem
import com.f101.vrlite.common.upload.status.UploadState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun VrStoreUploadClient.resolveEndNotify(taskId: Long) {
    // Matches the shared end event, with no error and progress 100, so listeners on either flow
    // see the same completion.
    progressFlow.emit(
      UploadItem(
        taskId,
        UploadState.SUCCESS,
        null,
        100
      )
    )
}

/** The block VrStoreUploadClient launches on success: [resolveEndNotify]. */
class ResolveEndNotifyCoroutine(private val client: VrStoreUploadClient, private val taskId: Long,
                                @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { client.resolveEndNotify(taskId) }.startCoroutineUninterceptedOrReturn(completion)
}
