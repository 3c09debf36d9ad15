/*
 * Marks an upload task started by emitting a PROCESSING item on the registry instance's shared
 * event flow; ResolveStartCoroutine wraps the call for launching in a scope.
 */
package com.f101.vrlite.biz.center.vrstoremanager.upload

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem
import com.f101.vrlite.common.upload.status.UploadState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun resolveStart(taskId: Long) {
    // Progress is 1 here, not 0, so a started task differs in progress from a failed one, whose
    // items carry 0.
    UploadClientRegistry.INSTANCE.eventFlow.emit(
      UploadItem(
        taskId,
        UploadState.PROCESSING,
        null,
        1
      )
    )
}

/** The block VrStoreUploadClient launches when a run starts: [resolveStart]. */
class ResolveStartCoroutine(private val taskId: Long,
                            @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { resolveStart(taskId) }.startCoroutineUninterceptedOrReturn(completion)
}
