/*
 * Looks up one trace record by project and scene id through the DAO.
 */
package com.f101.vrlite.biz.center.vrstoremanager.track

import com.f101.vrlite.biz.center.api.vrstoremanager.track.model.ViewPointTraceRecord
import com.f101.vrlite.biz.center.vrstoremanager.track.db2.AlgorithmTraceRecordDataBase
import com.ss.android.agilelogger.ALog

internal suspend fun getRecord(projectId: Long, scenceId: Long): ViewPointTraceRecord? {
    return try {
        AlgorithmTraceRecordDataBase.traceDao().queryRecord(projectId, scenceId)
    } catch (t: Throwable) {
        ALog.e("ViewPointTraceReocrd", "getReocrd err: $t")
        // Any Throwable from the query is logged and turned into null, so callers must handle a
        // null result.
        null
    }
}
