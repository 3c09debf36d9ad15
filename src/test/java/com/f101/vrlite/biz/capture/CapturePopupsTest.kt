package com.f101.vrlite.biz.capture

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.bravador.components.CameraBrand
import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.news.common.settings.api.SettingsData
import com.f101.vrlite.biz.capture.ui.FloatingErrorPopup
import com.f101.vrlite.biz.capture.ui.FloatingMenuPopup
import com.f101.vrlite.biz.capture.view.CaptureActivity
import com.f101.vrlite.biz.capture.view.ControlPanelFragment
import com.f101.vrlite.biz.capture.viewmodel.CaptureViewModel
import com.f101.vrlite.biz.capture.viewmodel.ControlPanelViewModel
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.recovery.feedback.FeedbackDialog
import com.f101.vrlite.common.services.ServiceLocator
import com.f101.vrlite.common.settings.IVrLiteSettings
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The capture page's popups: the project status menu and its feedback button, the error popup, the outdated-firmware alert. */
@RunWith(RobolectricTestRunner::class)
class CapturePopupsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // clicks are debounced

    private fun open(t: Long): CaptureActivity {
        runBlocking { ServiceLocator.get(IVRStoreManager::class.java).spaceService.renameSpace(t, "Kitchen") }
        return openCapturePage(t, "Kitchen")
    }

    private fun popup(): PopupWindow =
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    // The settings object is static, and its storage's editor writes to the preferences of the test that first wrote:
    // dropped, it is made anew on this test's
    private fun newSettings() = (SettingsManager::class.java.getDeclaredField("settings").apply { isAccessible = true }
        .get(null) as MutableMap<*, *>).remove(IVrLiteSettings::class.java)

    @After fun cleanUp() {
        // Static state the next test would meet: these camera settings, and the global click debounce's last click,
        // which drops that test's first click as its clock starts near 0 again (VrPreviewTest's remove button)
        newSettings()
        resetClickDebounce()
    }

    @Test fun theStatusMenuShowsAndItsFeedbackButtonOpensTheFeedbackDialog() {
        val activity = open(4100L)
        shadowOf(activity).clickMenuItem(R.id.menu_item_project_status)
        idle()
        val menu = popup()
        assertTrue(menu is FloatingMenuPopup && menu.isShowing)
        assertTrue(menu.contentView.withText("拍摄中") != null) // a project opened for capture is being shot
        menu.contentView.withText("问题反馈")!!.performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is FeedbackDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test fun anErrorMessageShowsTheErrorPopup() {
        val activity = open(4200L)
        CaptureViewModel.dispatchMessage(CaptureActivity.getViewModel(activity), "出错了")
        idle()
        val error = popup()
        assertTrue(error is FloatingErrorPopup && error.isShowing)
        assertTrue(error.contentView.withText("出错了") != null)
    }

    @Test fun anOutdatedFirmwareShowsTheUpgradeAlert() {
        newSettings() // the minimum firmware per camera model, as the settings server sends it
        SettingsManager.obtain(IVrLiteSettings::class.java).updateSettings(SettingsData(JSONObject("{\"camera_config\":{\"min_support_version\":{\"理光 Theta V\":\"3.0.1\"}}}"), null))
        val activity = open(4300L)
        val panel = activity.supportFragmentManager.fragments.filterIsInstance<ControlPanelFragment>().single()
        // The camera that connected reports its model and firmware
        runBlocking { ViewModelProvider(panel)[ControlPanelViewModel::class.java].applyDeviceResult(CameraBrand.Ricoh, "理光 Theta V", "3.0.0") }
        idle()
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.withText("相机固件版本过低") != null)
    }
}
