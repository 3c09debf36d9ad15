/*
 * Signals that an upload run has begun by emitting a PROCESSING item on the client's progress
 * flow. ResolveStartNotifyCoroutine wraps that call as a block the client can launch within a
 * scope.
 */
package com.f101.vrlite.biz.center.vrstoremanager.upload

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem
import com.f101.vrlite.common.upload.status.UploadState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun VrStoreUploadClient.resolveStartNotify(uploadId: Long) {
    // For the given uploadId, the third field is null and progress is set to 1.
    progressFlow.emit(
        UploadItem(
            uploadId,
            UploadState.PROCESSING,
            null,
            1
        )
    )
}

/** The block VrStoreUploadClient launches when a run starts: [resolveStartNotify]. */
class ResolveStartNotifyCoroutine(private val client: VrStoreUploadClient, private val uploadId: Long,
                                  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Starts the suspend lambda directly on the given completion, without passing through a
     * dispatcher. It returns COROUTINE_SUSPENDED if the emit suspends, and otherwise returns the
     * result.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { client.resolveStartNotify(uploadId) }.startCoroutineUninterceptedOrReturn(completion)
}
