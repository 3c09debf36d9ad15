/*
 * Asks the DAO to delete by viewpoint id using the given id; any Throwable is logged and
 * swallowed.
 */
package com.f101.vrlite.biz.center.vrstoremanager.track

import com.f101.vrlite.biz.center.vrstoremanager.track.db2.AlgorithmTraceRecordDataBase
import com.ss.android.agilelogger.ALog

internal suspend fun removeSingleRecord(id: Long) {
    try {
        AlgorithmTraceRecordDataBase.traceDao().deleteByViewPointId(id)
    } catch (t: Throwable) {
        ALog.e("ViewPointTraceReocrd", "removeSingleRecord err: $t")
    }
}
