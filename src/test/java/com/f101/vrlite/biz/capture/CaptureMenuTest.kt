package com.f101.vrlite.biz.capture

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bytedance.sdk.account.api.AccountApi
import com.f101.vrlite.biz.capture.store.StoreModel
import com.f101.vrlite.biz.capture.ui.FloatingErrorPopup
import com.f101.vrlite.biz.capture.view.CaptureActivity
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.depend.point_cloud.view.PointCloudEditingViewContainer
import com.f101.vrlite.biz.depend.point_cloud.view.VerticalViewFragment
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The capture page's project menu: upload refused until signed in and every point locked; delete once confirmed. */
@RunWith(RobolectricTestRunner::class)
class CaptureMenuTest {
    private val store get() = ServiceLocator.get(IVRStoreManager::class.java)

    @After fun signOut() {
        runBlocking { ServiceLocator.get(IAccountApi::class.java).dataApi.logout() } // the account outlives the test
        PointCloudDataBase.setInstance(null) // the next test opens its own
        resetClickDebounce()
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) { if (done()) return; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        check(done()) { "timed out" }
    }

    /** Taps the project menu's button [text], each click past the global click debounce. */
    private fun tapMenu(page: CaptureActivity, text: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(page).clickMenuItem(R.id.menu_item_project_status)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val views = ArrayList<View>()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
        views.single().performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun status(t: Long) = runBlocking(Dispatchers.IO) { PointCloudDataBase.getInstance().projectDao().findBySpaceCreateTime(t) }
        .let { SpaceWorkStatus.fromStatus(it.projectStatus) }

    /** Opens project [t] being shot once its point is restored onto the top view. */
    private fun open(t: Long) = openCapturePage(t, "Living room", "&project_status=SHOOTING").also { page ->
        val top = page.supportFragmentManager.findFragmentById(R.id.fcv_vertical_view) as VerticalViewFragment
        waitFor { top.requireView().findViewById<PointCloudEditingViewContainer>(R.id.container).getEditingView(51507L) != null }
    }

    @Test fun uploadIsRefusedUntilSignedInAndEveryPointLocked() {
        PointCloudDataBase.setInstance(null)
        val t = 5150L
        runBlocking { // a local project being shot, with an unlocked point and the files capture leaves
            store.spaceService.createSpace(t, "Living room")
            storePoint(t, 51507L, 1L, false)
        }
        val page = open(t)
        tapMenu(page, "上传空间") // signed out: to the sign-in page
        assertEquals("com.f101.vrlite.biz.login.LoginActivity", shadowOf(page).nextStartedActivity.component!!.className)

        val phone = "13800000002"
        val user = ServiceLocator.get(IAccountApi::class.java).userApi
        runBlocking { user.sendVerifyCode(phone).first(); user.loginByVerifyCode(phone, AccountApi.sentCode(phone)!!).toList() }
        assertTrue(user.isLoggedIn())
        tapMenu(page, "上传空间") // a point is unlocked
        val shown = ArrayList<View>()
        waitFor { (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as? FloatingErrorPopup)?.contentView
            ?.findViewsWithText(shown, "上传失败，存在未对齐点位，需完成对齐", View.FIND_VIEWS_WITH_TEXT); shown.isNotEmpty() }
        assertEquals(SpaceWorkStatus.SHOOTING, status(t))

        // Locked (as the point panel leaves it), the project reopened: the upload starts
        runBlocking { StoreModel().updatePointCloudState(t, 51507L, true) }
        tapMenu(open(t), "上传空间")
        waitFor { status(t) == SpaceWorkStatus.UPLOAD_FAILED } // it ran, and failed: no upload server here
    }

    @Test fun deleteRemovesTheProjectOnceConfirmed() {
        val t = 5160L
        runBlocking { store.spaceService.createSpace(t, "Attic") }
        val page = openCapturePage(t, "Attic")
        tapMenu(page, "删除项目")
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.f101.vrlite.base.uicomponents.R.id.button_positive).performClick()
        waitFor { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals("com.f101.vrlite.biz.home.HomeActivity", shadowOf(page).nextStartedActivity.component!!.className) // back home
        assertTrue(runBlocking { runCatching { store.spaceService.getProject(t) }.isFailure })
    }
}
