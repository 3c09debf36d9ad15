/*
 * Drops one record from the manager's recordMap, then removes its stored copy through
 * traceService.
 */
package com.f101.vrlite.biz.depend.point_cloud.trace

class RemoveRecordTask(private val manager: ViewPointTraceReocrdManager, private  val recordId: Long) {
    suspend operator fun invoke() {
        manager.recordMap.remove(recordId)
        manager.traceService.removeSingleRecord(recordId)
    }
}
