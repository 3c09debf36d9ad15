/*
 * Store contract for view point trace records, grouped by project creation time: add, read one or
 * all of a project, update, and remove one by view point id or all of a project.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.track.api

import com.bytedance.news.common.service.manager.IService
import com.f101.vrlite.biz.center.api.vrstoremanager.track.model.ViewPointTraceRecord

/**
 * Each method is a suspending call.
 */
interface IViewPointTraceReocrdService : IService {

    suspend fun addRecord(viewPointTraceRecord: ViewPointTraceRecord)

    suspend fun getReocrdsOfProject(projectCreateTime: Long): List<ViewPointTraceRecord>

    /**
     * A missing record for that project and view point comes back as null.
     */
    suspend fun getReocrd(projectCreateTime: Long, viewPointId: Long): ViewPointTraceRecord?

    suspend fun removeSingleRecord(viewPointId: Long)

    suspend fun removeRecordsOfProject(projectCreateTime: Long)

    suspend fun updateRecord(viewPointTraceRecord: ViewPointTraceRecord)
}
