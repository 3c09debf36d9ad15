/*
 * Inserts a trace record through the shared database's DAO, logging any Throwable instead of
 * rethrowing, so a failed insert reaches the caller only as a log line.
 */
package com.f101.vrlite.biz.center.vrstoremanager.track

import com.f101.vrlite.biz.center.api.vrstoremanager.track.model.ViewPointTraceRecord
import com.f101.vrlite.biz.center.vrstoremanager.track.db2.AlgorithmTraceRecordDataBase
import com.ss.android.agilelogger.ALog

/**
 * [add] record -> db.
 */
internal suspend fun add(record: ViewPointTraceRecord) {
    try {
        AlgorithmTraceRecordDataBase.traceDao().insert(record)
    } catch (t: Throwable) {
        ALog.e("ViewPointTraceReocrd", "addRecord err: $t")
    }
}
