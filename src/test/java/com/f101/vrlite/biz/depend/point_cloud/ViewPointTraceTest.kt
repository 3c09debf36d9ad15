/*
 * Checks ViewPointTraceReocrdManager's counters on one viewpoint record, keyed by viewpoint 1 in
 * project 100, through an add, two auto snap results, a manual lock, a lookup and removal by
 * project. The body runs inside runBlocking, so any call that suspends finishes before the next
 * line.
 */
package com.f101.vrlite.biz.depend.point_cloud

import com.f101.vrlite.biz.center.api.vrstoremanager.track.model.ViewPointTraceRecord
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.depend.point_cloud.trace.ViewPointTraceReocrdManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewPointTraceTest {
    /** Through the store's IViewPointTraceReocrdService as the app registers it. */
    @Test
    fun snapAndManualLockAreCountedOnTheViewpointRecord() = runBlocking {
        PointCloudDataBase.setInstance(null)
        val manager = ViewPointTraceReocrdManager()
        // One record is added for viewpoint 1 in project 100; every later call uses the same pair.
        manager.addRecord(true, 1L, 100L)
        // One failed and one successful auto snap are expected to count one of each. The manual
        // lock that follows the success sets both changed-after flags.
        manager.updateByAutoSnapAlign(1L, 100L, false)
        manager.updateByAutoSnapAlign(1L, 100L, true)
        manager.updateByManualLock(1L, 100L)
        // single() also fails the test if the project holds more than one record.
        val record = manager.getRecordsOfProject(100L).single()
        assertEquals(1, record.autoSnapAlignSuccessCount)
        assertEquals(1, record.autoSnapAlignFailCount)
        assertTrue(record.hasAutoSnapAlignSuccess && record.hasChangedAfterAutoSnapSuccess && record.hasChangedAfterAutoAlignSuccess)
        manager.removeRecordsOfProject(100L)
        // After removal, the lookup gives an empty list rather than null.
        assertEquals(emptyList<ViewPointTraceRecord>(), manager.getRecordsOfProject(100L))
    }
}
