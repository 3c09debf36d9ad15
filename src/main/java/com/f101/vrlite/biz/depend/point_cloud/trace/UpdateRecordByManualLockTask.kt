/*
 * Marks a viewpoint's trace record as changed after a manual lock. It looks the record up in the
 * cache, then in traceService, and writes it back to both.
 */
package com.f101.vrlite.biz.depend.point_cloud.trace

import com.f101.vrlite.biz.center.api.vrstoremanager.track.model.ViewPointTraceRecord

class UpdateRecordByManualLockTask(private val manager: ViewPointTraceReocrdManager,
                                   private val recordId: Long,
                                   private val projectId: Long) {
    suspend operator fun invoke() {
        val record = manager.recordMap[recordId] ?: manager.traceService.getReocrd(projectId, recordId)
        record?.run {
            if (autoAlignResult == 1) {
                hasChangedAfterAutoAlignSuccess = true
            }
            // A lock after a past auto-snap success sets the matching changed flag; neither align
            // counter changes here.
            if (hasAutoSnapAlignSuccess) {
                hasChangedAfterAutoSnapSuccess = true
            }
            manager.recordMap[recordId] = this
            manager.traceService.updateRecord(this)
        }
    }
}
