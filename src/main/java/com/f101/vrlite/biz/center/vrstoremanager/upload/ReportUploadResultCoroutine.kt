/*
 * Reports an upload outcome as an is_upload_success trace event, adding the project's space id
 * only when the upload succeeded; ReportUploadResultCoroutine wraps the call for launching in a
 * scope.
 */
package com.f101.vrlite.biz.center.vrstoremanager.upload

import com.f101.vrlite.base.components.eventtrace.TraceEvent
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun reportUploadResult(success: Boolean, creatTime: Long) {
    // The project lookup runs only on success; a failed upload gets an empty spaceId, which is
    // never put into the event.
    val spaceId = if (success) {
        val service = ServiceLocator.get(IVRStoreManager::class.java)
        // The project is found by its creation time, the same value sent as create_time.
        service.spaceService.getProject(creatTime).spaceId
    } else {
        ""
    }
    TraceEvent.create("is_upload_success")
        .putTraceParam("click_position", "upload")
        .putTraceParam("status", if (success) "success" else "fail")
        .putTraceParam("create_time", creatTime.toString())
        .apply {
            if (success) {
                putTraceParam("space_id", spaceId)
            }
        }.report()
}

/** The block UploadResultReporter launches: [reportUploadResult]. */
class ReportUploadResultCoroutine(private val success: Boolean, private val creatTime: Long,
                                  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { reportUploadResult(success, creatTime) }.startCoroutineUninterceptedOrReturn(completion)
}
