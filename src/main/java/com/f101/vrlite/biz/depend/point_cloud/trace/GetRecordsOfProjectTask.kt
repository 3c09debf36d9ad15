/*
 * Fetches a project's trace records straight from traceService, without consulting the manager's
 * recordMap.
 */
package com.f101.vrlite.biz.depend.point_cloud.trace

import com.f101.vrlite.biz.center.api.vrstoremanager.track.model.ViewPointTraceRecord

class GetRecordsOfProjectTask(private val manager: ViewPointTraceReocrdManager, private val projectId: Long) {
    suspend operator fun invoke() = manager.traceService.getReocrdsOfProject(projectId)
}
