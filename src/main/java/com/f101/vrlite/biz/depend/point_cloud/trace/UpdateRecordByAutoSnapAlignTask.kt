/*
 * Updates one viewpoint's trace record after an auto-snap align attempt. It counts the attempt as
 * a success or a failure, then writes the record back to the manager cache and to traceService.
 */
package com.f101.vrlite.biz.depend.point_cloud.trace

import com.f101.vrlite.biz.center.api.vrstoremanager.track.model.ViewPointTraceRecord

class UpdateRecordByAutoSnapAlignTask(private val manager: ViewPointTraceReocrdManager,
                                      private val recordId: Long,
                                      private val projectId: Long,
                                      private val isAutoAlign: Boolean) {
    suspend operator fun invoke() {
        // The cached record is used first, and the service is queried only on a cache miss; if
        // neither has it, nothing is updated.
        val record = manager.recordMap[recordId] ?: manager.traceService.getReocrd(projectId, recordId)
        record?.run {
            if (autoAlignResult == 1) {
                hasChangedAfterAutoAlignSuccess = true
            }
            // For example, three successful calls leave autoSnapAlignSuccessCount at 3, and the
            // flag is set by the first of them.
            if (isAutoAlign) {
                autoSnapAlignSuccessCount++
                if (!hasAutoSnapAlignSuccess) {
                    hasAutoSnapAlignSuccess = true
                }
            } else {
                autoSnapAlignFailCount++
            }
            manager.recordMap[recordId] = this
            manager.traceService.updateRecord(this)
        }
    }
}
