/*
 * Asks the DAO to delete a project's trace records by project id, logging any Throwable rather
 * than rethrowing it.
 */
package com.f101.vrlite.biz.center.vrstoremanager.track

import com.f101.vrlite.biz.center.vrstoremanager.track.db2.AlgorithmTraceRecordDataBase
import com.ss.android.agilelogger.ALog

internal suspend fun removeRecordsOfProject(projectId: Long) {
    try {
        AlgorithmTraceRecordDataBase.traceDao().deleteByProjectCreateTime(projectId)
    } catch (t: Throwable) {
        ALog.e("ViewPointTraceReocrd", "removeSingleRecord err: $t")
    }
}
