/*
 * Drives two failure paths of the capture page under Robolectric and checks what the page tells
 * the user through its error popup. The first test starts the stub API server, sets up the app's
 * network, stores an uploaded project, and confirms a delete while the server fails the next
 * request. The second restores a locked point onto the top view, then forces the restore back into
 * loading before tapping unlock. Both tests poll with waitFor, which advances the main looper
 * until a condition holds, and tearDown resets static state after each test.
 */
package com.f101.vrlite.biz.capture

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.f101.vrlite.biz.capture.contract.RestoreContract
import com.f101.vrlite.biz.capture.ui.FloatingErrorPopup
import com.f101.vrlite.biz.capture.view.CaptureActivity
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.depend.point_cloud.view.PointCloudEditingViewContainer
import com.f101.vrlite.biz.depend.point_cloud.view.VerticalViewFragment
import com.f101.vrlite.common.network.TtnetInitializer
import com.f101.vrlite.common.services.ServiceLocator
import com.f101.vrlite.stubserver.ApiServer
import dev.romainguy.kotlin.math.Float3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Error paths of the capture page: a delete the server refuses, and the point panel while a restore loads. */
@RunWith(RobolectricTestRunner::class)
class CaptureErrorPathsTest {
    @After fun tearDown() {
        PointCloudDataBase.setInstance(null) // the next test opens its own
        // The debounce's last click time is static, so without this reset the next test's first
        // click can be dropped.
        resetClickDebounce()
    }

    /**
     * Advancing one second of looper time runs posted tasks and lets the next click pass the
     * debounce.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // clicks are debounced

    private fun waitFor(done: () -> Boolean) {
        // Each round advances the looper 100 ms and sleeps 20 ms of real time so background
        // threads can post results, giving at most about 10 s of looper time.
        for (i in 0 until 100) { if (done()) return; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        // A last check after 100 rounds fails the test with "timed out" instead of returning
        // silently.
        check(done()) { "timed out" }
    }

    /** Whether the page's error popup shows [text]. */
    private fun told(text: String) = ArrayList<View>().also { views ->
        (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as? FloatingErrorPopup)?.takeIf { it.isShowing }
            ?.contentView?.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    @Test fun aDeleteTheServerRefusesIsToldAndTheProjectStays() {
        val api = ApiServer.start(0).pointAppAt()
        val app = RuntimeEnvironment.getApplication()
        // Configure runs before init, following the same setup order as UploadRetryTest.
        TtnetInitializer.FACTORY.getInstance().configure(true) // the app's network (as in UploadRetryTest)
        TtnetInitializer.FACTORY.getInstance().init(app, app, false)
        val t = 5130L
        val projects = PointCloudDataBase.getInstance().projectDao()
        // An uploaded project: deleting it deletes its space on the server first
        runBlocking(Dispatchers.IO) { projects.insertProjects(Project(t, "77", "u1", 102, "Attic", 77L, "")) }
        // The extra space_id comes before the link's defaults, so the page treats this project as
        // uploaded server space 77.
        val page = openCapturePage(t, "Attic", "&space_id=77")
        shadowOf(page).clickMenuItem(R.id.menu_item_project_status)
        idle()
        val views = ArrayList<View>()
        shadowOf(app).latestPopupWindow.contentView.findViewsWithText(views, "删除项目", View.FIND_VIEWS_WITH_TEXT)
        views.single().performClick()
        idle()
        // The failure is armed only after the menu clicks and just before the confirm, so the
        // delete request is the one refused.
        api.failNext(500)
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.f101.vrlite.base.uicomponents.R.id.button_positive).performClick()
        waitFor { told("删除空间失败") }
        api.stop()
        // The server delete fails first, so the local project row must still be found by its
        // create time.
        assertNotNull(runBlocking(Dispatchers.IO) { projects.findBySpaceCreateTime(t) })
    }

    /** While the page's restore loads the points, the point panel's unlock is refused and the point stays locked. */
    @Test fun thePanelRefusesWorkWhileARestoreLoadsThePoints() {
        val t = 5140L
        runBlocking { // a locked point, restored onto the top view
            ServiceLocator.get(IVRStoreManager::class.java).spaceService.createSpace(t, "Attic")
            storePoint(t, 51407L, 1L, true, Float3(1f, 0f, 2f), files = false)
        }
        val page = openCapturePage(t, "Attic")
        val top = page.supportFragmentManager.findFragmentById(R.id.fcv_vertical_view) as VerticalViewFragment
        val marks = top.requireView().findViewById<PointCloudEditingViewContainer>(R.id.container)
        val panel = page.findViewById<View>(R.id.fragmentContainerView_point_cloud)
        val restore = CaptureActivity.getRestoreViewModel(page)
        // Both conditions are needed: the point's editing view is present and the restore has
        // finished.
        waitFor { marks.getEditingView(51407L) != null && !restore.state.isInProgress } // restored
        marks.getEditingView(51407L)!!.findViewById<View>(R.id.iv_translate).performClick()
        waitFor { panel.visibility == View.VISIBLE }
        val unlock = panel.findViewById<View>(R.id.fl_unlock_point_cloud)
        assertEquals(View.VISIBLE, unlock.visibility)

        restore.setState { RestoreContract.RestoreState(true, RestoreContract.RestoreStage.POINT_CLOUD) } // loading again: a real load ends before a click lands
        panel.findViewById<View>(R.id.button_unlock_point_cloud).performClick()
        waitFor { told("正在载入数据，暂无法操作") }
        // The unlock frame staying visible shows the refused click left the point locked.
        assertEquals(View.VISIBLE, unlock.visibility)
    }
}
