/*
 * Marks an upload task finished by emitting a SUCCESS item for it on the shared event flow of the
 * UploadClientRegistry instance; ResolveEndCoroutine wraps the call for launching in a scope.
 */
package com.f101.vrlite.biz.center.vrstoremanager.upload

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem
import com.f101.vrlite.common.upload.status.UploadState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun resolveEnd(taskId: Long) {
    // The item carries no error and progress 100, whereas the start item uses 1 and failure items
    // use 0.
    UploadClientRegistry.INSTANCE.eventFlow.emit(
      UploadItem(
        taskId,
        UploadState.SUCCESS,
        null,
        100
      )
    )
}

/** The block VrStoreUploadClient launches on success: [resolveEnd]. */
class ResolveEndCoroutine(private val taskId: Long,
                          @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { resolveEnd(taskId) }.startCoroutineUninterceptedOrReturn(completion)
}
