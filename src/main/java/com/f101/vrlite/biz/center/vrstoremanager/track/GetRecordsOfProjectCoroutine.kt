/*
 * Loads a project's trace records through the DAO, logging any Throwable instead of rethrowing it.
 */
package com.f101.vrlite.biz.center.vrstoremanager.track

import com.f101.vrlite.biz.center.api.vrstoremanager.track.model.ViewPointTraceRecord
import com.f101.vrlite.biz.center.vrstoremanager.track.db2.AlgorithmTraceRecordDataBase
import com.ss.android.agilelogger.ALog

internal suspend fun getRecordsOfProject(projectId: Long): List<ViewPointTraceRecord> {
    return try {
        AlgorithmTraceRecordDataBase.traceDao().queryByProjectCreateTime(projectId)
    } catch (t: Throwable) {
        ALog.e("ViewPointTraceReocrd", "getReocrdsOfProject err: $t")
        // The elvis after this block also covers a null from the query itself, so callers always
        // get a non-null list, empty on failure.
        null
    } ?: emptyList()
}
