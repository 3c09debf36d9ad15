package com.f101.vrlite.biz.capture

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bralelor.camera.library.response.ServerConfig
import com.bravador.components.CameraBrand
import com.bravador.components.PanoramaSdk
import com.f101.vrlite.biz.capture.bean.CameraDeviceBean
import com.f101.vrlite.biz.capture.contract.CaptureConnectState
import com.f101.vrlite.biz.capture.contract.CaptureContract.CaptureEvent
import com.f101.vrlite.biz.capture.contract.ControlPanelContract.ControlPanelEvent
import com.f101.vrlite.biz.capture.d.SavedDeviceManager
import com.f101.vrlite.biz.capture.viewmodel.CaptureViewModel
import com.f101.vrlite.biz.capture.viewmodel.ControlPanelViewModel
import com.f101.vrlite.biz.capture.viewmodel.PanoramaCameraViewModel
import com.f101.vrlite.biz.capture.viewmodel.PointCloudCaptureViewModel
import com.f101.vrlite.biz.capture.viewmodel.RestoreViewModel
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.biz.depend.camera.CameraViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import standin.camera.HzStandInCamera
import java.time.Duration

/** Shoot a viewpoint: the camera shoots, the panorama downloads, the algorithm adds its point cloud, the point is listed. */
@RunWith(RobolectricTestRunner::class)
class ShootTest {
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test fun shootingAViewpointAddsItsPointCloud() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        PanoramaSdk.instance.init(app)
        val camera = HzStandInCamera()
        ServerConfig.setServerAddress("127.0.0.1", camera.start())
        SavedDeviceManager.saveDevice(CameraDeviceBean.create(CameraBrand.XHW, "XHW_AB12CD", "12345678", "xiaohongwu linglong2", false))
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("XHW_AB12CD")
        shadowOf(PanoramaSdk.instance.appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        val t = 2300L
        runBlocking { ServiceLocator.get(IVRStoreManager::class.java).spaceService.renameSpace(t, "Hall") }

        val capture = CaptureViewModel()
        val vertical = VerticalViewViewModel()
        val cloud = PointCloudViewModel()
        val algorithm = AlgorithmWorkflowViewModel().apply { initQualityTrackViewModel(CameraViewModel()) }
        val panorama = PanoramaCameraViewModel()
        val panel = ControlPanelViewModel()
        capture.sendEvent(CaptureEvent.InitSpace(t, "Hall", 0L, SpaceWorkStatus.SHOOTING, true, 1L))
        capture.sendEvent(CaptureEvent.BindViewModel(vertical, cloud, algorithm, PointCloudCaptureViewModel(), panorama, RestoreViewModel()))
        panel.sendEvent(ControlPanelEvent.BindViewModel(cloud, algorithm, vertical, capture, panorama))
        panorama.setup(CameraViewModel(), emptyMap<String, Any>())
        waitFor { panorama.state.cameraStatus == CaptureConnectState.Connected }

        panel.sendEvent(ControlPanelEvent.CaptureForClick.INSTANCE)
        waitFor { capture.state.pointClouds.isNotEmpty() }
        assertEquals(listOf(panel.timestamp), capture.state.pointClouds.map { it.vrLitePointCloud.pointCloudId })
        PanoramaSdk.instance.getCamera(CameraBrand.XHW).dispose()
        camera.stop()
        // Off the camera's Wi-Fi again for the tests that follow
        shadowOf(PanoramaSdk.instance.appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(ShadowWifiInfo.newInstance())
    }
}
