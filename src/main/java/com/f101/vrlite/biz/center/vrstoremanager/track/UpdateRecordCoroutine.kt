/*
 * Writes a changed trace record back through the DAO update call; any Throwable is logged and
 * dropped, so the caller never sees the failure.
 */
package com.f101.vrlite.biz.center.vrstoremanager.track

import com.f101.vrlite.biz.center.api.vrstoremanager.track.model.ViewPointTraceRecord
import com.f101.vrlite.biz.center.vrstoremanager.track.db2.AlgorithmTraceRecordDataBase
import com.ss.android.agilelogger.ALog

internal suspend fun updateRecord(record: ViewPointTraceRecord) {
    try {
        AlgorithmTraceRecordDataBase.traceDao().update(record)
    } catch (t: Throwable) {
        ALog.e("ViewPointTraceReocrd", "updateRecord err: $t")
    }
}
