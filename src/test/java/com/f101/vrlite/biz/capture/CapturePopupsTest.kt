package com.f101.vrlite.biz.capture

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bravador.components.CameraBrand
import com.bravador.components.PanoramaSdk
import com.bytedance.news.common.settings.SettingsManager
import com.f101.vrlite.biz.capture.bean.CameraDeviceBean
import com.f101.vrlite.biz.capture.device.SavedDeviceManager
import com.f101.vrlite.biz.capture.ui.FloatingErrorPopup
import com.f101.vrlite.biz.capture.ui.FloatingMenuPopup
import com.f101.vrlite.biz.capture.view.CaptureActivity
import com.f101.vrlite.biz.capture.viewmodel.CaptureViewModel
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.biz.center.recovery.feedback.FeedbackDialog
import com.f101.vrlite.biz.depend.settings.PrivacySettings
import com.f101.vrlite.common.core.init.InitDispatcher
import com.f101.vrlite.common.services.ServiceLocator
import com.f101.vrlite.common.settings.IVrLiteSettings
import com.f101.vrlite.start.StartApp
import com.f101.vrlite.stubserver.ApiServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWifiInfo
import standin.camera.OscStandInCamera
import java.time.Duration

/** The capture page's popups: the project status menu and its feedback button, the error popup, the outdated-firmware alert. */
@RunWith(RobolectricTestRunner::class)
class CapturePopupsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // clicks are debounced

    private fun open(t: Long): CaptureActivity {
        runBlocking { ServiceLocator.get(IVRStoreManager::class.java).spaceService.createSpace(t, "Kitchen") }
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

    private var camera: OscStandInCamera? = null
    private val wifi get() = shadowOf(PanoramaSdk.instance.appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)

    @After fun cleanUp() {
        camera?.let { PanoramaSdk.instance.getCamera(CameraBrand.Ricoh).dispose(); it.stop(); wifi.setConnectionInfo(ShadowWifiInfo.newInstance()) }
        // Static state the next test would meet: these camera settings, and the global click debounce's last click,
        // which drops that test's first click as its clock starts near 0 again (VrPreviewTest's remove button)
        newSettings()
        resetClickDebounce()
    }

    @Test fun theStatusMenuShowsAndItsFeedbackButtonOpensTheFeedbackDialog() {
        val activity = open(4100L)
        for (i in 0 until 300) { // the stored status (拍摄中, not the link's IDLE) comes from the store's query thread
            if (CaptureActivity.getViewModel(activity).state.projectStatus == SpaceWorkStatus.SHOOTING) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20)
        }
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

    /** The settings fetched at start hold the minimum firmware per camera model; the page's camera is older. */
    @Test fun anOutdatedFirmwareShowsTheUpgradeAlert() {
        val server = ApiServer.start(0).pointAppAt()
        camera = OscStandInCamera().apply { firmwareVersion = "2.50.1"; start(); pointAppAt() }
        newSettings()
        PrivacySettings.INSTANCE.setAgreed(true)
        InitDispatcher.instance.flushPending()
        StartApp.launch(null)
        Thread.getAllStackTraces().keys.filter { it.name == "settings-update" }.forEach { it.join(10_000) }
        server.stop()
        SavedDeviceManager.saveDevice(CameraDeviceBean.create(CameraBrand.Ricoh, camera!!.ssid(), "00112233", "RICOH THETA V", false))
        wifi.setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(camera!!.ssid()) })
        open(4300L)
        for (i in 0 until 300) { // the page connects the saved camera, then checks its firmware
            if (ShadowDialog.getLatestDialog()?.window?.decorView?.withText("相机固件版本过低") != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.withText("相机固件版本过低") != null)
    }
}
