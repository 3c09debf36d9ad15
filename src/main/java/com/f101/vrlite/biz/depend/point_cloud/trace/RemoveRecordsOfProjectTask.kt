/*
 * Empties the whole recordMap, not only this project's entries, then deletes the project's stored
 * records through traceService.
 */
package com.f101.vrlite.biz.depend.point_cloud.trace

class RemoveRecordsOfProjectTask(private val manager: ViewPointTraceReocrdManager, private  val projectId: Long) {
    suspend operator fun invoke() {
        manager.recordMap.clear()
        manager.traceService.removeRecordsOfProject(projectId)
    }
}
