/*
 * Tests the VR preview screen, opened either by a router intent or by a deep link, mostly against
 * a stub API server on a free port. Bridge methods are called through the WebView's JavaScript
 * interface with JSON messages that carry func, a callback id and params. The tests then check the
 * view model's state, the status popup, dialogs, toasts, started activities and the server's
 * request log. Router and network setup runs before a screen is built by intent, while openByLink
 * marks the terms agreed and flushes deferred init work first. Every test that starts a server
 * stops it in finally, so a failed assertion does not leave it running.
 */
package com.f101.vrlite.biz.capture.vrpreview

import android.os.Bundle
import android.os.Looper
import com.bytedance.router.SmartRouter
import com.bytedance.sdk.xbridge.cn.convert.JsbWebProtocol
import com.f101.vrlite.base.router.SmartRouterInitializer
import com.f101.vrlite.biz.capture.R
import com.f101.vrlite.biz.capture.contract.VrPreviewContract
import com.f101.vrlite.biz.capture.view.VrPreviewActivity
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.init.TTNetInitTask
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.common.h5.view.VrLiteWebView
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.f101.vrlite.stubserver.ApiServer
import com.f101.vrlite.biz.depend.settings.PrivacySettings
import com.f101.vrlite.common.core.init.InitDispatcher
import com.f101.vrlite.start.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VrPreviewTest {
    /**
     * Up to 250 rounds of idling, checking and sleeping 20 ms, about 5 s, then an AssertionError
     * that names what was awaited.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out: $what")
    }

    @Test fun thePageGetsItsBridgeMethodsAndTheMenuShowsTheServersProjectStatus() {
        val server = ApiServer.start(0).pointAppAt()
        try {
            val app = RuntimeEnvironment.getApplication()
            // addSpace returns the server-side id, which goes into the route, setWorkStatus and
            // the recapture check.
            val id = server.addSpace("loft", 4000L)
            // The same creation time locally gives the remove step below a project row to delete.
            runBlocking { ServiceLocator.get(IVRStoreManager::class.java).spaceService.createSpace(4000L, "loft") }
            val previewUrl = server.baseUrl + "/vr/7/preview"
            SmartRouterInitializer.INSTANCE.init()
            TTNetInitTask().run() // network and bridge, once the privacy terms are agreed
            val intent = SmartRouter.buildRoute(app, "vrlite://vr_preview")
                .withParam("space_id", id.toString()).withParam("preview_url", previewUrl)
                .withParam("space_name", "loft").withParam("space_create_time", 4000L).withParam("vr_id", 7L)
                .withParam("project_status", SpaceWorkStatus.RESOLVING).withParam("show_edit_capture_button", true)
                .withParam("capture_params", Bundle().apply { putString("space_id", id.toString()) })
                .buildIntent()
            val activity = Robolectric.buildActivity(VrPreviewActivity::class.java, intent).setup().get()
            val webView = activity.findViewById<VrLiteWebView>(R.id.webView)
            // startsWith allows the screen to append to the preview URL it loads.
            assertTrue(shadowOf(webView.webView).lastLoadedUrl.startsWith(previewUrl))
            // Flag 1 is View.FIND_VIEWS_WITH_TEXT; any match, shown or not, counts.
            val shows = { v: android.view.View, text: String -> ArrayList<android.view.View>().also { v.findViewsWithText(it, text, 1) }.isNotEmpty() }
            // The title carries the preview suffix here because the route passes RESOLVING.
            assertTrue(shows(activity.window.decorView, "loft（预览）"))
            assertTrue(shadowOf(webView.webView).lastEvaluatedJavascript.contains("\"view.onResume\""))
            // The interface registered under this name takes the raw JSON message a web page would
            // send.
            val page = shadowOf(webView.webView).getJavascriptInterface(JsbWebProtocol.INTERFACE_NAME) as JsbWebProtocol
            // A function rather than a value, so each call reads the view model's current state.
            fun state() = VrPreviewActivity.getVrPreviewViewModelOf(activity).state as VrPreviewContract.VrPreviewState

            // The cloud has finished: the page says the status changed, the screen asks the server
            server.setWorkStatus(id, 2)
            // The message itself carries no status, so the new state must come from the server's
            // answer.
            page.call("{\"func\":\"vr.projectStatusChange\",\"__callback_id\":\"s1\",\"params\":{}}")
            waitFor("status from the server") { state().projectStatus == SpaceWorkStatus.RESOLVED_SUCCESS }

            // The status menu shows the server's status with remove and rename enabled
            shadowOf(activity).clickMenuItem(R.id.menu_item_project_status)
            // The popup appears asynchronously after the menu click, so the test polls for it.
            waitFor("status popup") { shadowOf(app).latestPopupWindow?.isShowing == true }
            val popup = shadowOf(app).latestPopupWindow.contentView
            assertTrue(shows(popup, "处理成功"))

            // Remove, confirmed, deletes the project shot on this device
            ArrayList<android.view.View>().also { popup.findViewsWithText(it, "删除项目", 1) }.single().performClick()
            waitFor("remove dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.f101.vrlite.base.uicomponents.R.id.button_positive).performClick()
            // A missing row means the local project was deleted; the query runs on the IO
            // dispatcher, not on the looper being idled.
            waitFor("removed") { runBlocking(Dispatchers.IO) { PointCloudDataBase.getInstance().projectDao().findBySpaceCreateTime(4000L) } == null }

            // The page asks to shoot again: the capture page opens with the project's params
            page.call("{\"func\":\"vr.recapture\",\"__callback_id\":\"r1\",\"params\":{}}")
            // Idling runs the posted work; nextStartedActivity then takes the intent off the
            // queue.
            shadowOf(Looper.getMainLooper()).idle()
            val capture = shadowOf(app).nextStartedActivity
            assertEquals("com.f101.vrlite.biz.capture.view.CaptureActivity", capture.component!!.className)
            // The capture intent carries the id given in the route, as a string.
            assertEquals(id.toString(), capture.getStringExtra("space_id"))
        } finally {
            server.stop()
        }
    }

    @Test fun recaptureWithoutLocalDataOnlySaysSo() {
        val app = RuntimeEnvironment.getApplication()
        SmartRouterInitializer.INSTANCE.init()
        TTNetInitTask().run()
        // Space 5 was never created on this device, so recapture finds no local data.
        val intent = SmartRouter.buildRoute(app, "vrlite://vr_preview").withParam("space_id", "5")
            .withParam("project_status", SpaceWorkStatus.RESOLVED_SUCCESS).withParam("show_edit_capture_button", false).buildIntent()
        val activity = Robolectric.buildActivity(VrPreviewActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<VrLiteWebView>(R.id.webView)
        (shadowOf(webView.webView).getJavascriptInterface(JsbWebProtocol.INTERFACE_NAME) as JsbWebProtocol)
            .call("{\"func\":\"vr.recapture\",\"__callback_id\":\"r1\",\"params\":{}}")
        shadowOf(Looper.getMainLooper()).idle()
        // null means nothing was started.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // The toast uses its own layout, so its text is read from that layout's TextView.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(com.f101.vrlite.base.uicomponents.R.id.toast_tv_text)
        assertEquals("无法修改拍摄，本地无拍摄数据", toast.text.toString())
    }

    /** The page that asks to shoot again gets its answer (it waits on it). */
    @Test fun recaptureAnswersThePage() {
        SmartRouterInitializer.INSTANCE.init()
        TTNetInitTask().run()
        val intent = SmartRouter.buildRoute(RuntimeEnvironment.getApplication(), "vrlite://vr_preview").withParam("space_id", "5").buildIntent()
        val webView = Robolectric.buildActivity(VrPreviewActivity::class.java, intent).setup().get().findViewById<VrLiteWebView>(R.id.webView).webView
        (shadowOf(webView).getJavascriptInterface(JsbWebProtocol.INTERFACE_NAME) as JsbWebProtocol)
            .call("{\"func\":\"vr.recapture\",\"__callback_id\":\"r1\",\"params\":{}}")
        shadowOf(Looper.getMainLooper()).idle()
        // Parses the last JavaScript sent to the page; its callback id must echo the request's r1,
        // with code 1 inside __params.
        val reply = com.bytedance.sdk.xbridge.cn.BridgePage.parse(shadowOf(webView).lastEvaluatedJavascript)
        assertEquals("r1", reply.optString("__callback_id"))
        assertEquals(1, reply.getJSONObject("__params").getInt("code"))
    }

    /** A link without a project status opens the preview of an idle project. */
    @Test fun aLinkWithoutAStatusOpensThePreview() {
        SmartRouterInitializer.INSTANCE.init()
        // The link has no project_status, so the test expects the default IDLE state.
        val intent = SmartRouter.buildRoute(RuntimeEnvironment.getApplication(), "vrlite://vr_preview?space_id=5&space_name=attic").buildIntent()
        val activity = Robolectric.buildActivity(VrPreviewActivity::class.java, intent).setup().get()
        assertEquals(SpaceWorkStatus.IDLE, (VrPreviewActivity.getVrPreviewViewModelOf(activity).state as VrPreviewContract.VrPreviewState).projectStatus)
    }

    /** A user who agreed to the terms on an earlier start opens the preview link of an uploaded project. */
    private fun openByLink(server: ApiServer, spaceId: Long, status: String): VrPreviewActivity {
        PrivacySettings.INSTANCE.setAgreed(true)
        // Runs the init work that was held back until the terms were agreed.
        InitDispatcher.instance.flushPending()
        val link = "vrlite://vr_preview?space_id=$spaceId&space_name=attic&space_create_time=4100&vr_id=9&project_status=$status&preview_url=" +
            android.net.Uri.encode(server.baseUrl + "/vr/preview")
        // The cast holds only if the link lands on the preview screen.
        return StartApp.launch(link) as VrPreviewActivity
    }

    @Test fun aLinkOpensThePreviewInTheStatusItNames() {
        val server = ApiServer.start(0).pointAppAt()
        try {
            // Unlike the router tests, the status arrives as a name in the link.
            val activity = openByLink(server, server.addSpace("attic", 4100L), "RESOLVED_SUCCESS")
            val state = VrPreviewActivity.getVrPreviewViewModelOf(activity).state as VrPreviewContract.VrPreviewState
            assertEquals(SpaceWorkStatus.RESOLVED_SUCCESS, state.projectStatus)
            assertEquals(4100L, state.spaceCreateTime) // the link's values, not 0
            assertEquals("9", state.vrId)
            assertEquals("attic", activity.findViewById<com.f101.vrlite.base.uicomponents.toolbar.VRToolbar>(com.f101.vrlite.base.components.R.id.toolbar).titleTextView.text.toString()) // no （预览） once processed
        } finally {
            server.stop()
        }
    }

    @Test fun thePagesSubmitHandsTheVrBackToTheBusinessSide() {
        val server = ApiServer.start(0).pointAppAt()
        try {
            val id = server.addSpace("attic", 4200L)
            // The project's VR is on the server, as uploading it leaves it
            val upload = java.net.URL(server.baseUrl + "/lite/vr/upload_vr").openConnection() as java.net.HttpURLConnection
            upload.requestMethod = "POST"
            upload.doOutput = true
            upload.outputStream.use { it.write("{\"space_id\":$id}".toByteArray()) }
            val vrId = org.json.JSONObject(upload.inputStream.reader().readText()).getLong("vr_id")
            val activity = openByLink(server, id, "RESOLVED_SUCCESS")
            val page = shadowOf(activity.findViewById<VrLiteWebView>(R.id.webView).webView).getJavascriptInterface(JsbWebProtocol.INTERFACE_NAME) as JsbWebProtocol
            // The vrId goes back as a string, as the web page sends it.
            page.call("{\"func\":\"vr.submitted\",\"__callback_id\":\"v1\",\"params\":{\"vrId\":\"$vrId\"}}")
            // Polls the server's request log until the business-side return call arrives.
            waitFor("the VR handed back") { server.requestLog.any { it.startsWith("POST /lite/business/return_business_side") } }
        } finally {
            server.stop()
        }
    }

    /** On a slow network (the server's status comes after the menu's 1.5 s) the menu shows the status the screen holds, its buttons off. */
    @Test fun onASlowNetworkTheStatusMenuShowsTheHeldStatus() {
        val server = ApiServer.start(0).pointAppAt()
        // A loopback proxy on a free port forwards every request to the stub server, holding
        // get_space_detail for 2 s, longer than the menu waits.
        val slow = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        slow.createContext("/") { ex ->
            if (ex.requestURI.path.endsWith("get_space_detail")) Thread.sleep(2000)
            val answer = URL(server.baseUrl + ex.requestURI).openConnection() as HttpURLConnection
            val body = answer.inputStream.readBytes()
            ex.responseHeaders.add("Content-Type", "application/json")
            // Status code and body are passed on unchanged, with the content type set to JSON.
            ex.sendResponseHeaders(answer.responseCode, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        slow.start()
        // Requests from the app now reach the stub server only through the proxy's delay.
        System.setProperty(ApiServer.BASE_URL_PROPERTY, "http://127.0.0.1:${slow.address.port}")
        try {
            val id = server.addSpace("attic", 4100L)
            // The server holds 2 while the link says RESOLVING, so the popup text reveals which
            // status it used.
            server.setWorkStatus(id, 2)
            val activity = openByLink(server, id, "RESOLVING")
            shadowOf(activity).clickMenuItem(R.id.menu_item_project_status)
            // Each round moves the looper clock 100 ms, up to 10 s in all, so the menu's timeout
            // can fire while the real 2 s delay still holds the answer.
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the clock runs on while the answer is awaited
                if (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true) break
                Thread.sleep(50)
            }
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            val texts = { text: String -> ArrayList<android.view.View>().also { popup.findViewsWithText(it, text, 1) } }
            assertEquals(1, texts("处理中").size)
            // With the held status shown, remove is disabled.
            assertFalse(texts("删除项目").single().isEnabled)
        } finally {
            // stop(0) does not wait for open exchanges; the property is cleared so later tests do
            // not call the closed proxy.
            slow.stop(0)
            server.stop()
            System.clearProperty(ApiServer.BASE_URL_PROPERTY)
        }
    }
}
