package com.f101.vrlite.biz.center.api.vrstoremanager.track.api

import com.bytedance.news.common.service.manager.IService
import com.f101.vrlite.biz.center.api.vrstoremanager.track.model.ViewPointTraceRecord

/**
 * Each method is a suspending call.
 */
interface IViewPointTraceReocrdService : IService {

    suspend fun addRecord(viewPointTraceRecord: ViewPointTraceRecord)

    suspend fun getReocrdsOfProject(j: Long): List<ViewPointTraceRecord>

    suspend fun getReocrd(j: Long, j2: Long): ViewPointTraceRecord?

    suspend fun removeSingleRecord(j: Long)

    suspend fun removeRecordsOfProject(j: Long)

    suspend fun updateRecord(viewPointTraceRecord: ViewPointTraceRecord)
}
