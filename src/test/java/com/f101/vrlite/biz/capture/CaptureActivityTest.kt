package com.f101.vrlite.biz.capture

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.bralelor.camera.library.response.ServerConfig
import com.bravador.components.CameraBrand
import com.bravador.components.PanoramaSdk
import com.bytedance.router.SmartRouter
import com.d.report.ReportSdk
import com.f101.vrlite.biz.capture.bean.CameraDeviceBean
import com.f101.vrlite.biz.capture.contract.CaptureConnectState
import com.f101.vrlite.biz.capture.device.SavedDeviceManager
import com.f101.vrlite.biz.capture.view.CaptureActivity
import com.f101.vrlite.biz.capture.view.ControlPanelFragment
import com.f101.vrlite.biz.capture.viewmodel.PanoramaCameraViewModel
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.depend.camera.CameraViewModel
import com.f101.vrlite.biz.depend.point_cloud.view.VerticalViewFragment
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import standin.camera.HzStandInCamera
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** vrlite://capture with a project in the store opens the capture page: control panel and top view. */
@RunWith(RobolectricTestRunner::class)
class CaptureActivityTest {
    /** The store is shared by the tests of a run, so each opens a project of its own. */
    private fun openKitchen(id: Long, cameraModel: String = ""): CaptureActivity {
        // A local project ("add a local space" is renameSpace)
        val store = ServiceLocator.get(IVRStoreManager::class.java)
        // The project and its camera model are written before the page opens; an empty string is
        // the default model.
        runBlocking { store.spaceService.createSpace(id, "Kitchen"); store.cameraService.setCameraModel(id, cameraModel) }
        // The query carries the project's id as space_create_time, along with its name and status,
        // and SmartRouter turns the route into the intent the activity receives.
        val intent = SmartRouter.buildRoute(ApplicationProvider.getApplicationContext(),
            "vrlite://capture?space_create_time=$id&space_name=Kitchen&project_status=IDLE&is_new_project=false")
            .buildIntent()
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached when it returns.
        return Robolectric.buildActivity(CaptureActivity::class.java, intent).setup().get()
    }

    @Test fun theLinkOpensTheCapturePage() {
        val activity = openKitchen(3100L)
        shadowOf(Looper.getMainLooper()).idle()

        val fragments = activity.supportFragmentManager
        // findFragmentById with a container id returns the fragment placed in that container.
        assertTrue(fragments.findFragmentById(R.id.fcv_control_panel) is ControlPanelFragment)
        assertTrue(fragments.findFragmentById(R.id.fcv_vertical_view) is VerticalViewFragment)
        assertTrue(activity.findViewById<android.view.View>(R.id.btn_change_floor).isShown)
    }

    /** A link without a project status opens the page of an idle project. */
    @Test fun aLinkWithoutAStatusOpensThePage() {
        // This route leaves out project_status, so the page must open with its default status.
        runBlocking { ServiceLocator.get(IVRStoreManager::class.java).spaceService.createSpace(3105L, "Kitchen") }
        val intent = SmartRouter.buildRoute(ApplicationProvider.getApplicationContext(),
            "vrlite://capture?space_create_time=3105&space_name=Kitchen&is_new_project=false").buildIntent()
        val page = Robolectric.buildActivity(CaptureActivity::class.java, intent).setup().get()
        assertTrue(page.supportFragmentManager.findFragmentById(R.id.fcv_control_panel) is ControlPanelFragment)
    }

    /** The top view's 3D button turns the view to the model and hides the floor selector; 平面 turns it back. */
    @Test fun theTopViewSwitchesBetweenPlanAnd3D() {
        val page = openKitchen(3103L)
        // ViewModelProvider on the page returns the activity-scoped instance, which the assertions
        // below expect the top view's buttons to update.
        val vertical = ViewModelProvider(page)[VerticalViewViewModel::class.java]
        val plan = page.findViewById<View>(R.id.button_vertical_view)
        val model = page.findViewById<View>(R.id.button_model_3d)
        model.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // In 3D, the 3D button is selected, plan is not, and the floor button is hidden.
        assertTrue(vertical.state.isThreeDimension && model.isSelected && !plan.isSelected)
        assertEquals(View.GONE, page.findViewById<View>(R.id.btn_change_floor).visibility)
        plan.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!vertical.state.isThreeDimension && plan.isSelected && !model.isSelected)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.btn_change_floor).visibility)
    }

    /** The page hands the project's camera model to its quality reports (trackQuality). */
    @Test fun alignReportsCarryTheProjectsCameraModel() {
        val reports = CopyOnWriteArrayList<Map<String, Any?>>()
        // Reports may be added from another thread while the loop reads them, hence the
        // copy-on-write list.
        ReportSdk.setReporter { _, params -> reports += params }
        val quality = ViewModelProvider(openKitchen(3101L, "THETA Z1"))[CameraViewModel::class.java]
        var model: Any? = null
        // Each round starts and fails an align, then reads the latest adsorption_align_for_click
        // report. The loop ends when that report carries the project's camera model, or after 100
        // rounds.
        for (i in 0 until 100) {
            quality.startAlign(0)
            quality.onAlignFailed(1, "test")
            Thread.sleep(30)
            model = reports.lastOrNull { it["minor_name"] == "adsorption_align_for_click" }?.get("camera_model")
            if (model == "THETA Z1") break
        }
        assertEquals("THETA Z1", model)
    }

    /** Auto-connect is on: once the saved camera connects, the page offers the capture guide (PanoramaStateCollector). */
    @Test fun aConnectedCameraBringsTheCaptureGuide() {
        // Same camera setup as CameraConnectTest: an HzStandInCamera server on loopback, a saved
        // device, and Wi-Fi reporting its SSID.
        PanoramaSdk.instance.init(ApplicationProvider.getApplicationContext())
        val camera = HzStandInCamera()
        ServerConfig.setServerAddress("127.0.0.1", camera.start())
        SavedDeviceManager.saveDevice(CameraDeviceBean.create(CameraBrand.XHW, "XHW_AB12CD", "12345678", "xiaohongwu linglong2", false))
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("XHW_AB12CD")
        val wifi = shadowOf(PanoramaSdk.instance.appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        wifi.setConnectionInfo(info)

        val activity = openKitchen(3102L)
        val panorama = ViewModelProvider(activity)[PanoramaCameraViewModel::class.java]
        val started = mutableListOf<android.content.Intent>()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            // generateSequence calls nextStartedActivity until it returns null, collecting every
            // activity started since the previous round.
            started += generateSequence { shadowOf(activity).nextStartedActivity } // the guide: the page's collector hears Connected after the camera's thread sets it
            // Stops once the camera is Connected and some started intent carries guide_types equal
            // to [1].
            if (panorama.state.cameraStatus == CaptureConnectState.Connected && started.any { it.extras?.get("guide_types") == listOf(1) }) break
        }
        // A final idle runs anything still queued after the loop.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(started.any { it.extras?.get("guide_types") == listOf(1) })
        // Disposing the camera, stopping the server and clearing the Wi-Fi info keep this
        // connection out of later tests.
        PanoramaSdk.instance.getCamera(CameraBrand.XHW).dispose()
        camera.stop()
        wifi.setConnectionInfo(ShadowWifiInfo.newInstance())
    }
}
