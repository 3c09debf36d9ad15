package com.f101.vrlite.biz.capture

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bytedance.router.SmartRouter
import com.f101.vrlite.biz.capture.view.CaptureActivity
import com.f101.vrlite.biz.capture.view.ControlPanelFragment
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.depend.point_cloud.view.VerticalViewFragment
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** vrlite://capture with a project in the store opens the capture page: control panel and top view. */
@RunWith(RobolectricTestRunner::class)
class CaptureActivityTest {
    @Test fun theLinkOpensTheCapturePage() {
        // A local project ("add a local space" is renameSpace)
        runBlocking { ServiceLocator.get(IVRStoreManager::class.java).spaceService.renameSpace(3100L, "Kitchen") }
        val intent = SmartRouter.buildRoute(ApplicationProvider.getApplicationContext(),
            "vrlite://capture?space_create_time=3100&space_name=Kitchen&project_status=IDLE&is_new_project=false")
            .buildIntent()
        val activity = Robolectric.buildActivity(CaptureActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragments = activity.supportFragmentManager
        assertTrue(fragments.findFragmentById(R.id.fcv_control_panel) is ControlPanelFragment)
        assertTrue(fragments.findFragmentById(R.id.fcv_vertical_view) is VerticalViewFragment)
        assertTrue(activity.findViewById<android.view.View>(R.id.btn_change_floor).isShown)
    }
}
