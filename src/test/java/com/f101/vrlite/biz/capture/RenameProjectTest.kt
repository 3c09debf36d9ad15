/*
 * Robolectric tests of renaming a project from the capture page. openSheet opens a project by its
 * create time, taps the project menu's 重命名 entry in the latest popup window and returns the page
 * with the rename sheet's view. save taps submit and then polls until a condition holds. A local
 * project is renamed in the store. An uploaded project, marked by space_id in the link, goes to an
 * ApiServer, and a 500 from it leaves the name unchanged.
 */
package com.f101.vrlite.biz.capture

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.f101.vrlite.biz.capture.ui.floatwindow.RenameProjectFragment
import com.f101.vrlite.biz.capture.view.CaptureActivity
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.common.network.TtnetInitializer
import com.f101.vrlite.common.services.ServiceLocator
import com.f101.vrlite.stubserver.ApiServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The capture page's project menu: 重命名 opens the rename sheet (a counter capping the name at 40); 保存 renames the project. */
@RunWith(RobolectricTestRunner::class)
class RenameProjectTest {
    /**
     * One second of main-looper time lets debounced clicks and the UI work they trigger run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // clicks are debounced

    /**
     * Clears the click debounce after each test.
     */
    @After fun resetDebounce() = resetClickDebounce()

    /** Opens project [t] on the capture page and taps the project menu's 重命名: the rename sheet's view. */
    private fun openSheet(t: Long, link: String): Pair<CaptureActivity, View> {
        // The popup with the menu entries is read from the shadow application's latest popup
        // window. single() fails if no entry, or more than one, has the text 重命名.
        val page = openCapturePage(t, "Flat", link)
        shadowOf(page).clickMenuItem(R.id.menu_item_project_status)
        idle()
        val views = ArrayList<View>()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewsWithText(views, "重命名", View.FIND_VIEWS_WITH_TEXT)
        views.single().performClick()
        idle()
        return page to page.supportFragmentManager.findFragmentByTag(RenameProjectFragment::class.java.name)!!.requireView()
    }

    /**
     * Taps submit, then runs up to 100 rounds of a one-second idle, a check and a 20 ms sleep. A
     * timeout returns without failing, so the caller's assertions report it.
     */
    private fun save(sheet: View, until: () -> Boolean) {
        sheet.findViewById<View>(R.id.btn_dialog_submit).performClick()
        for (i in 0 until 100) { idle(); if (until()) return; Thread.sleep(20) }
    }

    private fun title(page: CaptureActivity) = page.findViewById<TextView>(R.id.tv_center_title).text.toString()

    @Test fun theMenusRenameCountsTheNameAndRenamesTheProject() {
        val t = 4700L
        val spaces = ServiceLocator.get(IVRStoreManager::class.java).spaceService
        // A project created only in the local store, with no space_id in its link.
        runBlocking { spaces.createSpace(t, "Flat") } // a local project
        val (page, sheet) = openSheet(t, "")
        val name = sheet.findViewById<EditText>(R.id.edt_dialog_project_name)
        val counter = sheet.findViewById<TextView>(R.id.tv_dialog_project_name_cnt)
        assertEquals("Flat", name.text.toString())
        // The text given is 53 characters long. The field keeps the first 40, "Two-storey flat by
        // the river, 3rd floor,", so the counter reads 40/40.
        name.setText("Two-storey flat by the river, 3rd floor, north-facing")
        assertEquals(40, name.text.length)
        assertEquals("40/40", counter.text.toString())
        name.setText("Loft")
        assertEquals("4/40", counter.text.toString())

        // Waits until the page title changes, then checks that the stored project name changed as
        // well.
        save(sheet) { title(page) == "Loft" }
        assertEquals("Loft", title(page))
        assertEquals("Loft", runBlocking { spaces.getProject(t) }.spaceName)
    }

    /** An uploaded project is renamed on the server first: a refusal is told and the name stays. */
    @Test fun aRenameTheServerRefusesIsToldAndTheNameStays() {
        // Port 0 lets the server take any free port, and pointAppAt directs the app's requests to
        // it.
        val api = ApiServer.start(0).pointAppAt()
        val app = RuntimeEnvironment.getApplication()
        TtnetInitializer.FACTORY.getInstance().configure(true) // the app's network (set up as in UploadRetryTest)
        TtnetInitializer.FACTORY.getInstance().init(app, app, false)
        val t = 4710L
        val projects = PointCloudDataBase.getInstance().projectDao()
        // The project row is inserted straight into the database on the IO dispatcher, and the
        // link below carries space_id=77.
        runBlocking(Dispatchers.IO) { projects.insertProjects(Project(t, "77", "u1", 102, "Flat", 77L, "")) }
        val (page, sheet) = openSheet(t, "&space_id=77")
        sheet.findViewById<EditText>(R.id.edt_dialog_project_name).setText("Loft")
        // The next request the server receives is answered with HTTP status 500.
        api.failNext(500)
        save(sheet) { ShadowToast.getLatestToast() != null }
        api.stop()
        // The toast text is read from the toast's custom view.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.f101.vrlite.base.uicomponents.R.id.toast_tv_text)
        assertEquals("保存失败，请检查网络", toast.text.toString())
        assertEquals("Flat", title(page))
        // The stored name is still the old one, so nothing was written locally after the server
        // refused.
        assertEquals("Flat", runBlocking(Dispatchers.IO) { projects.findBySpaceCreateTime(t) }.spaceName)
    }
}
