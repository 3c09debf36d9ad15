/*
 * Creates the trace record for a new viewpoint, caches it in the manager's recordMap, then
 * persists it through traceService.
 */
package com.f101.vrlite.biz.depend.point_cloud.trace

import com.f101.vrlite.biz.center.api.vrstoremanager.track.model.ViewPointTraceRecord

class AddNewRecordTask(private val autoSnap: Boolean,
                       private val recordId: Long,
                       private val projectId: Long,
                       private val manager: ViewPointTraceReocrdManager) {
    suspend operator fun invoke() {
        // Only the autoSnap flag varies, as 1 or 0; every other positional value starts as false
        // or 0.
        val record = ViewPointTraceRecord(recordId,
            projectId,
            if(autoSnap) 1 else 0,
            false,
            0,
            0,
            false,
            false)
        manager.recordMap[recordId] = record
        manager.traceService.addRecord(record)
    }
}
