/*
 * Robolectric tests of the home tab's project list and the mine tab's cache clearing. They run
 * against a local ApiServer and a signed-in account. The list test combines server spaces with one
 * created on the device. It refreshes, loads more, and opens rows that lead to capture or VR
 * preview depending on where the project lives and its status. It then deletes a server-only
 * project through the confirmation dialog. Both tests poll with waitFor, because the work finishes
 * on background threads and on the main looper.
 */
package com.f101.vrlite.biz.home

import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravador.components.PanoramaSdk
import com.bytedance.router.SmartRouter
import com.bytedance.sdk.account.api.AccountApi
import com.f101.vrlite.base.router.SmartRouterInitializer
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.biz.center.vrstoremanager.util.VrSpacePaths
import com.f101.vrlite.biz.home.fragments.home.adapter.HomeTabAdapter
import com.f101.vrlite.common.services.ServiceLocator
import com.f101.vrlite.init.TTNetInitTask
import com.f101.vrlite.stubserver.ApiServer
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWifiInfo
import com.f101.vrlite.base.uicomponents.R as UiR

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HomeTabTest {
    /**
     * Each of the up to 250 rounds moves the main looper 50 ms of virtual time and sleeps 20 ms of
     * real time, about 12.5 s virtual in all. It returns as soon as check passes and otherwise
     * fails with the step's name.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out: $what")
    }

    @Test fun listMergesLocalAndServerProjectsRefreshesLoadsMoreAndDeletesAfterConfirming() {
        val server = ApiServer.start(0).pointAppAt()
        try {
            val app = RuntimeEnvironment.getApplication()
            val kitchen = server.addSpace("kitchen", 1000L)
            // Twenty rooms dated 100 to 119, plus kitchen, exceed a page of 20. The test expects
            // the oldest rooms to arrive only with load more.
            for (i in 100L until 120L) server.addSpace("room$i", i) // more than a page of 20
            TTNetInitTask().run() // the network, once the privacy terms are agreed
            // The host's part: the phone is on the home Wi-Fi, not a camera's
            val wifi = PanoramaSdk.instance.appContext.getSystemService(WifiManager::class.java)
            shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("home") })
            runBlocking {
                val account = ServiceLocator.get(IAccountApi::class.java)
                account.userApi.sendVerifyCode("13800000003").first()
                // The code the fake account API recorded for the number is read back, so sign-in
                // succeeds without a real SMS.
                account.userApi.loginByVerifyCode("13800000003", AccountApi.sentCode("13800000003")!!).toList()
                // a project shot on this device, not uploaded
                ServiceLocator.get(IVRStoreManager::class.java).spaceService.createSpace(2000L, "study")
            }
            SmartRouterInitializer.INSTANCE.init()
            val home = Robolectric.buildActivity(HomeActivity::class.java,
                SmartRouter.buildRoute(app, "vrlite://home").buildIntent()).setup().get()
            val list = home.findViewById<RecyclerView>(R.id.rcv_vr_list)
            val adapter = list.adapter as HomeTabAdapter
            // Names are compared as a set, so the order of rows and any duplicates do not matter
            // to the checks.
            fun names() = adapter.data.map { it.spaceName }.toSet()
            waitFor("local and server projects") { names().containsAll(setOf("kitchen", "study")) }

            val srl = home.findViewById<SmartRefreshLayout>(R.id.srl_vr_list)
            val garage = server.addSpace("garage", 3000L)
            // autoRefresh returns false while a refresh is still running, so this retries until a
            // new refresh actually starts.
            waitFor("refresh ends") { srl.autoRefresh() }
            waitFor("refresh") { "garage" in names() && srl.state == RefreshState.None }
            // After garage is added there are 22 server spaces, and the test expects room100 to
            // still be beyond the first page.
            assertTrue("room100" !in names())
            srl.autoLoadMore()
            waitFor("load more") { names().containsAll(setOf("room100", "room101")) }

            // Kitchen has no local data: a tap offers to delete it; "再想想" keeps it
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // The row is looked up by name in the adapter data. A missing name gives index -1, no
            // holder, and a failure at the non-null assertion.
            val rowOf = { name: String -> list.findViewHolderForAdapterPosition(adapter.data.indexOfFirst { it.spaceName == name })!!.itemView }
            // The project shot here opens on the capture page
            rowOf("study").performClick()
            waitFor("capture") { shadowOf(app).peekNextStartedActivity() != null }
            val capture = shadowOf(app).nextStartedActivity
            assertEquals("com.f101.vrlite.biz.capture.view.CaptureActivity", capture.component!!.className)
            // The project created locally at time 2000 is handed to the capture page by its
            // creation time.
            assertEquals(2000L, capture.getLongExtra("space_create_time", 0))
            // A processed project opens its VR preview
            server.setWorkStatus(garage, 2)
            waitFor("refresh ends") { srl.autoRefresh() }
            waitFor("processed") { adapter.data.any { it.spaceName == "garage" && it.projectStatus == SpaceWorkStatus.RESOLVED_SUCCESS } }
            rowOf("garage").performClick()
            waitFor("vr preview") { shadowOf(app).peekNextStartedActivity() != null }
            val preview = shadowOf(app).nextStartedActivity
            assertEquals("com.f101.vrlite.biz.capture.view.VrPreviewActivity", preview.component!!.className)
            assertTrue(preview.getStringExtra("preview_url")!!.startsWith(server.baseUrl))
            val row = { rowOf("kitchen") }
            row().performClick()
            waitFor("delete alert") { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().findViewById<View>(UiR.id.button_negative).performClick()
            assertTrue("kitchen" in names())
            // Resetting drops the dismissed dialog, so the next wait sees only the alert opened by
            // the second tap.
            ShadowDialog.reset()
            row().performClick()
            waitFor("delete alert") { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().findViewById<View>(UiR.id.button_positive).performClick()
            waitFor("kitchen deleted") { "kitchen" !in names() && names().containsAll(setOf("study", "garage")) }
            assertNull(server.getSpace(kitchen))
        } finally {
            // Logging out here keeps the signed-in account from carrying over into other tests.
            runBlocking { ServiceLocator.get(IAccountApi::class.java).dataApi.logout() }
            server.stop()
        }
    }

    @Test fun clearCacheEmptiesTheUserDataAfterConfirming() {
        val app = RuntimeEnvironment.getApplication()
        // A local space makes sure the data root is not empty before clearing.
        runBlocking { ServiceLocator.get(IVRStoreManager::class.java).spaceService.createSpace(2100L, "hall") }
        val root = java.io.File(VrSpacePaths.instance.rootDir())
        assertTrue(root.list()!!.isNotEmpty())
        SmartRouterInitializer.INSTANCE.init()
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            SmartRouter.buildRoute(app, "vrlite://home/mine").buildIntent()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val options = home.findViewById<RecyclerView>(R.id.rcv_options)
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        options.layout(0, 0, 1080, 1920)
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // 缓存大小
        waitFor("clear cache dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(UiR.id.button_positive).performClick()
        waitFor("cleared") { !dialog.isShowing }
        // isNullOrEmpty also passes if clearing removed the root directory itself, since list()
        // then returns null.
        assertTrue(root.list().isNullOrEmpty())
    }
}
