/*
 * Robolectric test of shooting one viewpoint on the capture page. It starts HzStandInCamera, saves
 * an XHW device and makes the shadow WifiManager report that device's SSID, so the page connects
 * the camera on its own. Shooting then adds a point to CaptureViewModel, to the top view's
 * VerticalViewViewModel, and a labelled marker to the top view. The test clears the camera and
 * Wi-Fi state itself at the end.
 */
package com.f101.vrlite.biz.capture

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.bralelor.camera.library.response.ServerConfig
import com.bravador.components.CameraBrand
import com.bravador.components.PanoramaSdk
import com.bytedance.router.SmartRouter
import com.f101.vrlite.biz.capture.bean.CameraDeviceBean
import com.f101.vrlite.biz.capture.device.SavedDeviceManager
import com.f101.vrlite.biz.capture.view.CaptureActivity
import com.f101.vrlite.biz.capture.viewmodel.CaptureViewModel
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.depend.point_cloud.view.PointCloudEditingViewContainer
import com.f101.vrlite.biz.depend.point_cloud.view.VerticalViewFragment
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import standin.camera.HzStandInCamera
import java.time.Duration

/** Shoot a viewpoint on the capture page: the camera shoots, the algorithm adds the point, the top view and the list show it. */
@RunWith(RobolectricTestRunner::class)
class ShootTest {
    /**
     * Runs up to 300 rounds of 100 ms of main-looper time plus a 20 ms real sleep, returning as
     * soon as done() holds. A timeout returns silently, and the assertions that follow report it.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test fun shootingAViewpointShowsItsPoint() {
        val camera = HzStandInCamera()
        ServerConfig.setServerAddress("127.0.0.1", camera.start())
        SavedDeviceManager.saveDevice(CameraDeviceBean.create(CameraBrand.XHW, "XHW_AB12CD", "12345678", "xiaohongwu linglong2", false))
        val wifi = PanoramaSdk.instance.appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The connection info carries the saved device's SSID, so the page finds the phone on the
        // camera's network.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("XHW_AB12CD") })
        runBlocking { ServiceLocator.get(IVRStoreManager::class.java).spaceService.createSpace(3300L, "Hall") }

        // buildIntent builds the capture intent directly from the route and its query parameters,
        // without starting an activity.
        val intent = SmartRouter.buildRoute(ApplicationProvider.getApplicationContext(),
            "vrlite://capture?space_create_time=3300&space_name=Hall&project_status=IDLE").buildIntent()
        val page = Robolectric.buildActivity(CaptureActivity::class.java, intent).setup().get()
        val shoot = page.findViewById<TextView>(R.id.btn_capture)
        waitFor { shoot.text == "点击拍摄" } // the page connected the saved camera
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's 500 ms debounce from boot
        shoot.performClick()

        val capture = ViewModelProvider(page)[CaptureViewModel::class.java]
        val top = page.supportFragmentManager.findFragmentById(R.id.fcv_vertical_view) as VerticalViewFragment
        val marks = top.requireView().findViewById<PointCloudEditingViewContainer>(R.id.container)
        // Waits for both view models, because the capture state and the top view state are updated
        // separately.
        waitFor { capture.state.pointClouds.isNotEmpty() && top.verticalViewViewModel.state.pointCloudMap.isNotEmpty() }
        // single() also checks that exactly one point was added for one shot.
        val id = capture.state.pointClouds.single().vrLitePointCloud.pointCloudId
        assertEquals(setOf(id), top.verticalViewViewModel.state.pointCloudMap.keys)
        // The first point's marker is labelled 1.
        assertEquals("1", marks.getEditingView(id)!!.findViewById<TextView>(R.id.tv_label).text.toString())
        PanoramaSdk.instance.getCamera(CameraBrand.XHW).dispose()
        camera.stop()
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance()) // off the camera's Wi-Fi for the tests that follow
    }
}
