package com.f101.vrlite.biz.center.jsb

import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.test.platform.app.InstrumentationRegistry
import com.bytedance.applog.AppLog
import com.bytedance.sdk.bridge.js.JsBridgeManager
import com.bytedance.sdk.xbridge.cn.convert.JsbWebProtocol
import com.f101.vrlite.biz.depend.settings.PrivacySettings
import com.f101.vrlite.biz.h5.R
import com.f101.vrlite.biz.h5.WebViewActivity
import com.f101.vrlite.common.core.init.InitDispatcher
import com.f101.vrlite.common.h5.view.VrLiteWebView
import com.f101.vrlite.start.StartApp
import com.f101.vrlite.stubserver.ApiServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A web page opened by its link (vrlite://web) calls the app through its two bridges. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WebPageTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own stub server and
     * stopServer stops it.
     */
    private val server = ApiServer.start(0).pointAppAt()
    private lateinit var activity: WebViewActivity
    private lateinit var page: WebView

    @After fun stopServer() = server.stop()

    /** A user who agreed to the terms on an earlier start opens the page's link. */
    private fun openPage() {
        // Consent is given first, and flushPending then runs the init tasks that were waiting for
        // it, before the link is launched.
        PrivacySettings.INSTANCE.setAgreed(true)
        InitDispatcher.instance.flushPending()
        // Encoding keeps the inner url's ':' and '/' together as one query value.
        activity = StartApp.launch("vrlite://web?url=" + Uri.encode(server.baseUrl + "/help")) as WebViewActivity
        page = activity.findViewById<VrLiteWebView>(R.id.webview).webView
    }

    /** The page's call on the JS interface [name]; the script that answers its callback id. */
    private fun call(name: String, message: String): String {
        val bridge = shadowOf(page).getJavascriptInterface(name)
        // getJavascriptInterface returns an Object, so call(String) is looked up by reflection;
        // this works on either bridge class.
        bridge.javaClass.getMethod("call", String::class.java).invoke(bridge, message)
        val id = JSONObject(message).getString("__callback_id")
        // Polls up to 250 times at 20 ms, about 5 s, then fails naming the id.
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            val js = shadowOf(page).lastEvaluatedJavascript ?: ""
            if (js.contains("\"$id\"")) return js
            Thread.sleep(20)
        }
        throw AssertionError("no answer to $id")
    }

    private fun code(js: String) = JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).getJSONObject("__params").getInt("code")

    @Test fun theContainersFetchAnswersThePage() {
        openPage()
        val url = server.baseUrl + "/lite/config/lite_config"
        val js = call(JsBridgeManager.INTERFACE_NAME, "{\"func\":\"bytewebview.fetch\",\"__callback_id\":\"f1\",\"params\":{\"url\":\"$url\",\"method\":\"get\"}}")
        // The reply text is the assertion message, so a failure shows what the page got.
        assertTrue(js, js.contains("\"getStatusCode\":1") && js.contains("\"status\":200"))
    }

    @Test fun hideLoadingHidesTheScreensLoading() {
        openPage()
        activity.showLoading("加载中") // as the screen's view model shows it
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(1, code(call(JsbWebProtocol.INTERFACE_NAME, "{\"func\":\"x.hideLoading\",\"__callback_id\":\"h1\",\"params\":{}}")))
        // x.hideLoading answers code 1 and dismisses the dialog that showLoading opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test fun callsLeftForTheCloseRunWhenThePageCloses() {
        openPage()
        val closed = { AppLog.getEvents().any { it.getString("event") == "help_page_closed" } }
        // One action, a reportAppLog of help_page_closed, is queued under actionType "closed".
        val batch = "{\"actionType\":\"closed\",\"actionList\":[{\"methodName\":\"x.reportAppLog\",\"params\":{\"eventName\":\"help_page_closed\",\"params\":{}}}]}"
        assertEquals(1, code(call(JsbWebProtocol.INTERFACE_NAME, "{\"func\":\"x.batchEvents\",\"__callback_id\":\"b1\",\"params\":$batch}")))
        // The batch is answered at once, but its action has not run yet.
        assertFalse(closed())
        call(JsbWebProtocol.INTERFACE_NAME, "{\"func\":\"x.close\",\"__callback_id\":\"c1\",\"params\":{}}")
        assertTrue(activity.isFinishing)
        // The system ends the finished screen
        InstrumentationRegistry.getInstrumentation().run {
            callActivityOnPause(activity)
            callActivityOnStop(activity)
            callActivityOnDestroy(activity)
        }
        // The queued action has run once the screen is destroyed and the looper drained, so the
        // event is logged by now.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(closed())
    }
}
