/*
 * Robolectric tests of restoring a project's saved points. The first test creates a project with
 * one stored point, opens it on the capture page in the SHOOTING state, and waits until
 * RestoreViewModel reports SUCCESS and the top view shows a marker for that point. The second test
 * checks that StoreModel.restore skips a point row stored without its state and pose files and
 * deletes that row.
 */
package com.f101.vrlite.biz.capture

import androidx.lifecycle.ViewModelProvider
import com.f101.vrlite.biz.capture.contract.RestoreContract
import com.f101.vrlite.biz.capture.panel.waitFor
import com.f101.vrlite.biz.capture.store.StoreModel
import com.f101.vrlite.biz.capture.viewmodel.RestoreViewModel
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.depend.point_cloud.model.LockState
import com.f101.vrlite.biz.depend.point_cloud.view.PointCloudEditingViewContainer
import com.f101.vrlite.biz.depend.point_cloud.view.VerticalViewFragment
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel
import com.f101.vrlite.common.services.ServiceLocator
import dev.romainguy.kotlin.math.Float3
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Reopening a project puts its saved points back (RestoreViewModel). */
@RunWith(RobolectricTestRunner::class)
class RestoreTest {
    /** Reopening a project from its link puts each saved point back on the top view: one marker a point. */
    @Test fun reopeningAProjectPutsItsSavedPointsBack() {
        val t = 1800L
        // This call is made again at the end of the test.
        PointCloudDataBase.setInstance(null)
        runBlocking {
            ServiceLocator.get(IVRStoreManager::class.java).spaceService.createSpace(t, "Kitchen")
            // The test later expects point 7 to be LOCKED with z equal to 2, matching the true
            // flag and the Float3 given here.
            storePoint(t, 7L, 1L, true, Float3(1f, 0f, 2f))
        }
        val page = openCapturePage(t, "Kitchen", "&project_status=SHOOTING")
        val restore = ViewModelProvider(page)[RestoreViewModel::class.java]
        val top = page.supportFragmentManager.findFragmentById(R.id.fcv_vertical_view) as VerticalViewFragment
        val marks = top.requireView().findViewById<PointCloudEditingViewContainer>(R.id.container)
        // Both conditions are awaited: the restore stage alone does not show that the marker view
        // for point 7 exists.
        waitFor { restore.state.restoreStage == RestoreContract.RestoreStage.SUCCESS && marks.getEditingView(7L) != null }
        assertTrue(restore.state.isContinue)
        val point = ViewModelProvider(page)[VerticalViewViewModel::class.java].state.pointCloudMap[7L]!!
        assertEquals(LockState.LOCKED, point.lockState)
        assertEquals(2f, point.translation.z, 0.001f)
        // A single child shows one marker for the single stored point.
        assertEquals(1, marks.childCount)
        PointCloudDataBase.setInstance(null)
    }

    @Test fun aPointWithoutItsStateAndPoseFilesIsDroppedFromTheStore() = runBlocking {
        val store = ServiceLocator.get(IVRStoreManager::class.java)
        store.spaceService.createSpace(1900L, "Hall")
        val points = store.pointCloudService
        // The point row is added through the point cloud service alone, without the files that
        // restore needs.
        points.addPointCloud(1900L, 8L, 1L) // stored, but never locked or posed
        // Restore returns nothing for this point, and the next line checks that the row is also
        // gone from the store.
        assertTrue(StoreModel().restore(1900L).isEmpty())
        assertTrue(points.getPointClouds(1900L).isEmpty())
    }
}
