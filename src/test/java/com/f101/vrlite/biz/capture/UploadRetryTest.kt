/*
 * Seeds a space with one point and its camera params file, logs in against a stub API server and
 * opens the capture page. The server is made to fail the next request with HTTP 500, so the upload
 * started from the project-status menu errors, and the test then retries it from the error popup.
 * The test passes once the server has taken four uploads and the project row's status maps to
 * RESOLVING. The server, the upload base-URL property, the store instance and the login are
 * process-wide, so tearDown undoes each of them.
 */
package com.f101.vrlite.biz.capture

import android.os.Looper
import android.view.View
import com.bytedance.sdk.account.api.AccountApi
import com.f101.vrlite.biz.capture.contract.RestoreContract
import com.f101.vrlite.biz.capture.view.CaptureActivity
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.common.network.TtnetInitializer
import com.f101.vrlite.common.services.ServiceLocator
import com.f101.vrlite.stubserver.ApiServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The capture page's upload fails at the server; the error popup's 重新上传 uploads the project. */
@RunWith(RobolectricTestRunner::class)
class UploadRetryTest {
    /**
     * Port 0 lets the system pick a free port; JUnit builds a new test instance, and so a new
     * server, for each test.
     */
    private val server = ApiServer.start(0).pointAppAt()

    @After fun tearDown() {
        PointCloudDataBase.setInstance(null)
        server.stop()
        System.clearProperty("vrlite.upload.base_url")
        runBlocking { ServiceLocator.get(IAccountApi::class.java).dataApi.logout() } // the account outlives the test
        resetClickDebounce()
    }

    @Test fun theErrorPopupsRetryUploadsTheProject() {
        PointCloudDataBase.setInstance(null)
        // Sends uploads to the stub server, whose uploads list the test counts at the end;
        // tearDown clears the property.
        System.setProperty("vrlite.upload.base_url", server.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        TtnetInitializer.FACTORY.getInstance().configure(true)
        TtnetInitializer.FACTORY.getInstance().init(app, app, false)
        // The space's creation time, which keys the space, its point, the camera params path and
        // the project row read at the end.
        val t = 3400L
        val store = ServiceLocator.get(IVRStoreManager::class.java)
        runBlocking {
            // A point locked and posed on floor 1, with the files capture leaves (restore drops a point without them)
            store.spaceService.createSpace(t, "Hall")
            storePoint(t, 1L, 1L, true)
            File(store.cameraService.getCameraParamsPath(t)).apply { parentFile!!.mkdirs() }.writeText("{\"rgbd_camera_ids\":[7]}")
            val phone = "13800000004"
            val user = ServiceLocator.get(IAccountApi::class.java).userApi
            user.sendVerifyCode(phone).first()
            // toList waits for the whole login flow to complete, so the account is logged in
            // before the page opens.
            user.loginByVerifyCode(phone, AccountApi.sentCode(phone)!!).toList()
        }
        val page = openCapturePage(t, "Hall", "&project_status=SHOOTING")
        waitFor { CaptureActivity.getRestoreViewModel(page).state.restoreStage == RestoreContract.RestoreStage.SUCCESS }

        // Only the next request fails, so the first upload errors and the retry can go through.
        server.failNext(500)
        shadowOf(page).clickMenuItem(R.id.menu_item_project_status)
        tap("上传空间")
        tap("重新上传")
        waitFor { server.uploads.size == 4 } // pano, depth, transforms, scans
        waitFor { runBlocking(Dispatchers.IO) { PointCloudDataBase.getInstance().projectDao().findBySpaceCreateTime(t) }
            .let { SpaceWorkStatus.fromStatus(it.projectStatus) == SpaceWorkStatus.RESOLVING } }
    }

    /** Runs the main looper until [done] holds (an upload takes a few seconds). */
    private fun waitFor(done: () -> Boolean) {
        // Up to 1500 rounds of idling, checking and sleeping 20 ms, about 30 s in all, before the
        // final check throws.
        repeat(1500) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
        check(done()) { "timed out" }
    }

    /** Clicks the button with [text] in the latest popup once it shows. */
    private fun tap(text: String) {
        // Cleared on each poll, so once waitFor returns it holds only the matches from the popup
        // showing at that moment.
        val views = ArrayList<View>()
        waitFor {
            views.clear()
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }
                ?.contentView?.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
            views.any { it.isShown }
        }
        // Advances the looper clock so the click is not dropped as a repeat; tearDown resets the
        // debounce for later tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the buttons' debounce
        views.single { it.isShown }.performClick()
    }
}
