package com.f101.vrlite.biz.capture

import android.os.Looper
import com.f101.vrlite.biz.capture.contract.CaptureContract.CaptureEvent
import com.f101.vrlite.biz.capture.contract.RestoreContract
import com.f101.vrlite.biz.capture.store.StoreModel
import com.f101.vrlite.biz.capture.viewmodel.CaptureViewModel
import com.f101.vrlite.biz.capture.viewmodel.PanoramaCameraViewModel
import com.f101.vrlite.biz.capture.viewmodel.PointCloudCaptureViewModel
import com.f101.vrlite.biz.capture.viewmodel.RestoreViewModel
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.biz.depend.point_cloud.model.LockState
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel
import com.f101.vrlite.common.services.ServiceLocator
import dev.romainguy.kotlin.math.Float3
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Reopening a project puts its saved points back (RestoreViewModel). */
@RunWith(RobolectricTestRunner::class)
class RestoreTest {
    @Test fun reopeningAProjectPutsItsSavedPointsBack() {
        val t = 1800L
        runBlocking {
            val store = ServiceLocator.get(IVRStoreManager::class.java)
            store.spaceService.renameSpace(t, "Kitchen")
            store.pointCloudService.setFloor(t, 7L, 1L)
            StoreModel().updatePointCloudState(t, 7L, true)
            StoreModel().updatePointCloudPose(t, 7L, FloatArray(16), Float3(1f, 0f, 2f), Float3(0f, 90f, 0f))
        }
        val capture = CaptureViewModel()
        val vertical = VerticalViewViewModel()
        val cloud = PointCloudViewModel()
        val algorithm = AlgorithmWorkflowViewModel()
        val camera = PanoramaCameraViewModel()
        val trace = PointCloudCaptureViewModel()
        val restore = RestoreViewModel()
        capture.sendEvent(CaptureEvent.InitSpace(t, "Kitchen", 0L, SpaceWorkStatus.SHOOTING, false, 1L))
        capture.sendEvent(CaptureEvent.BindViewModel(vertical, cloud, algorithm, trace, camera, restore))
        restore.sendEvent(RestoreContract.RestoreEvent.BindViewModel(capture, cloud, algorithm, vertical, camera, trace))
        restore.sendEvent(RestoreContract.RestoreEvent.Restore.INSTANCE)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            if (restore.state.isContinue && vertical.state.pointCloudMap.isNotEmpty()) break
        }
        assertTrue(restore.state.isContinue)
        val point = vertical.state.pointCloudMap[7L]!!
        assertEquals(LockState.LOCKED, point.lockState)
        assertEquals(2f, point.translation.z, 0.001f)
    }

    @Test fun aPointWithoutItsStateAndPoseFilesIsDroppedFromTheStore() = runBlocking {
        val store = ServiceLocator.get(IVRStoreManager::class.java)
        store.spaceService.renameSpace(1900L, "Hall")
        val points = store.pointCloudService
        points.setFloor(1900L, 8L, 1L) // stored, but never locked or posed
        assertTrue(StoreModel().restore(1900L).isEmpty())
        assertTrue(points.getPointClouds(1900L).isEmpty())
    }
}
