package com.f101.vrlite.biz.depend.point_cloud

import com.f101.vrlite.biz.center.api.vrstoremanager.track.api.IViewPointTraceReocrdService
import com.f101.vrlite.biz.center.api.vrstoremanager.track.model.ViewPointTraceRecord
import com.f101.vrlite.biz.depend.point_cloud.trace.ViewPointTraceReocrdManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ViewPointTraceTest {
    /** An in-memory store in place of the store part's service. */
    private val store = object : IViewPointTraceReocrdService {
        val rows = LinkedHashMap<Long, ViewPointTraceRecord>()
        override suspend fun addRecord(r: ViewPointTraceRecord) { rows[r.viewPointId] = r }
        override suspend fun getReocrdsOfProject(p: Long): List<ViewPointTraceRecord> = rows.values.filter { it.projectCreateTime == p }
        override suspend fun getReocrd(p: Long, id: Long): ViewPointTraceRecord? = rows[id]
        override suspend fun removeSingleRecord(id: Long) { rows.remove(id) }
        override suspend fun removeRecordsOfProject(p: Long) { rows.values.removeIf { it.projectCreateTime == p } }
        override suspend fun updateRecord(r: ViewPointTraceRecord) { rows[r.viewPointId] = r }
    }

    @Test
    fun snapAndManualLockAreCountedOnTheViewpointRecord() = runBlocking {
        val manager = ViewPointTraceReocrdManager(store)
        manager.addRecord(true, 1L, 100L)
        manager.updateByAutoSnapAlign(1L, 100L, false)
        manager.updateByAutoSnapAlign(1L, 100L, true)
        manager.updateByManualLock(1L, 100L)
        val record = manager.getRecordsOfProject(100L).single()
        assertEquals(1, record.autoSnapAlignSuccessCount)
        assertEquals(1, record.autoSnapAlignFailCount)
        assertTrue(record.hasAutoSnapAlignSuccess && record.hasChangedAfterAutoSnapSuccess && record.hasChangedAfterAutoAlignSuccess)
        manager.removeRecordsOfProject(100L)
        assertEquals(emptyList<ViewPointTraceRecord>(), manager.getRecordsOfProject(100L))
    }
}
