package com.f101.vrlite.biz.center.vrstoremanager.upload

import com.f101.vrlite.base.components.eventtrace.TraceEvent
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.common.services.ServiceLocator

suspend fun reportUploadResult(success: Boolean, creatTime: Long) {
    // The project lookup by creation time runs only on success. On failure the empty value is
    // never sent, because space_id is added only then.
    val spaceId = if (success) {
        val service = ServiceLocator.get(IVRStoreManager::class.java)
        service.spaceService.getProject(creatTime).spaceId
    } else {
        ""
    }
    TraceEvent.setPageType("is_upload_success")
        .putTraceParam("click_position", "upload")
        .putTraceParam("status", if (success) "success" else "fail")
        .putTraceParam("create_time", creatTime.toString())
        .apply {
            if (success) {
                putTraceParam("space_id", spaceId)
            }
        }.report()
}
