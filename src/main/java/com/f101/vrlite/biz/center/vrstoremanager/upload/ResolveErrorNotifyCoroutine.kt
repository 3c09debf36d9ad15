/*
 * Emits a FAILED item for one task, with its error, on the upload client's own progressFlow;
 * ResolveErrorNotifyCoroutine keeps the client, task id and error so the client can launch the
 * emission in a scope.
 */
package com.f101.vrlite.biz.center.vrstoremanager.upload

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem
import com.f101.vrlite.common.upload.status.UploadState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun VrStoreUploadClient.resolveErrorNotify(taskId: Long, error: String?) {
    // Mirrors the shared failure event: progress 0 and the error, possibly null, exactly as given.
    progressFlow.emit(
      UploadItem(
        taskId,
        UploadState.FAILED,
        error,
        0
      )
    )
}

/** The block VrStoreUploadClient launches on failure: [resolveErrorNotify]. */
class ResolveErrorNotifyCoroutine(private val client: VrStoreUploadClient, private val taskId: Long, private val error: String?,
                                  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { client.resolveErrorNotify(taskId, error) }.startCoroutineUninterceptedOrReturn(completion)
}
