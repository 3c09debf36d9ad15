/*
 * Follows a page's fetch through the app's network stack to a stub API server, first signed out
 * and then signed in, and then to a local HTTP server for a request that carries the page's own
 * header and body. The stub server is started and the app pointed at it. Then TTNet, ByteWebView,
 * an activity with a VrLiteWebView and its registered bridge are set up in that order before the
 * first call. reply matches each call to its answer by callback id. The finally block signs out
 * and stops the stub server so no state leaks into later tests.
 */
package com.f101.vrlite.biz.center.jsb

import android.app.Activity
import android.os.Looper
import com.bytedance.bytewebview.manager.ByteWebViewManager
import com.bytedance.bytewebview.config.AppInfo
import com.bytedance.bytewebview.config.WebViewConfig
import com.bytedance.sdk.account.api.AccountApi
import com.bytedance.sdk.xbridge.cn.XBridgeRuntime
import com.bytedance.sdk.xbridge.cn.convert.JsbWebProtocol
import com.f101.vrlite.biz.center.api.jsb.IJsbService
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.common.h5.view.VrLiteWebView
import com.f101.vrlite.common.network.TtnetInitializer
import com.f101.vrlite.common.services.ServiceLocator
import com.f101.vrlite.stubserver.ApiServer
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue

@RunWith(RobolectricTestRunner::class)
class FetchJsbTest {
    @Test fun fetchReachesTheApiServerForALoggedInUser() {
        val server = ApiServer.start(0).pointAppAt()
        try {
            val app = RuntimeEnvironment.getApplication()
            TtnetInitializer.FACTORY.getInstance().configure(true)
            TtnetInitializer.FACTORY.getInstance().init(app, app, false)
            XBridgeRuntime.INSTANCE.config.setEnabled(false)
            val appInfo = AppInfo.Builder().setAppId("1678").setDeviceId("42").setVersionName("1.0.0")
                .setChannel("local_test").setVersionCode(100).build()
            ByteWebViewManager.getInstance().init(app, WebViewConfig.Builder().setAppInfo(appInfo).build(app))
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val webView = VrLiteWebView(activity)
            activity.setContentView(webView)
            ServiceLocator.get(IJsbService::class.java).registerBridge(webView)
            val page = shadowOf(webView.webView).getJavascriptInterface(JsbWebProtocol.INTERFACE_NAME) as JsbWebProtocol
            // Idles the main looper every 20 ms for up to 10 s until the last evaluated script
            // names the quoted id, then parses its "__params". Quoting the id keeps "f1" from
            // matching a script that holds "f10". On timeout it parses whatever script is last; an
            // empty one gives substring(0, -1), which throws.
            fun reply(id: String): JSONObject {
                val end = System.currentTimeMillis() + 10000
                while (true) {
                    shadowOf(Looper.getMainLooper()).idle()
                    val js = shadowOf(webView.webView).lastEvaluatedJavascript ?: ""
                    if (js.contains("\"$id\"") || System.currentTimeMillis() > end) {
                        return JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).getJSONObject("__params")
                    }
                    Thread.sleep(20)
                }
            }
            // The url has no host, so the request goes to the API server the app points at; %s
            // takes the callback id.
            val fetch = "{\"func\":\"fetch\",\"__callback_id\":\"%s\",\"params\":{\"url\":\"/lite/config/lite_config\",\"method\":\"GET\"}}"
            page.call(fetch.format("f1"))
            assertEquals(0, reply("f1").getInt("code")) // logged out

            // Signs in through the stub: the code requested for the number is read back with
            // AccountApi.sentCode, and toList waits for the login flow to end.
            val user = ServiceLocator.get(IAccountApi::class.java).userApi
            runBlocking {
                user.sendVerifyCode("13800000002").first()
                user.loginByVerifyCode("13800000002", AccountApi.sentCode("13800000002")!!).toList()
            }
            page.call(fetch.format("f2"))
            val answer = reply("f2")
            assertEquals(1, answer.getInt("code"))
            // response is the server's body as a string, and its own status field is 0.
            assertEquals(0, JSONObject(answer.getString("response")).getInt("status"))
            page.call(fetch.format("f3").replace("GET", "PUT")) // a method fetch does not send is still answered
            // The PUT is answered, with code 0.
            assertEquals(0, reply("f3").getInt("code"))

            val received = LinkedBlockingQueue<String>() // the page's header and data reach the server
            // Port 0 lets the system pick a free port, which is read back below through
            // address.port.
            val pageServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            pageServer.createContext("/page") { ex ->
                received.add(ex.requestHeaders.getFirst("x-tt-env") + " " + String(ex.requestBody.readBytes()))
                val body = "{\"ok\":1}".toByteArray()
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.write(body)
                ex.close()
            }
            pageServer.start()
            try {
                // An absolute url goes to that host instead of the API server; data is sent as a
                // JSON string and header is a map of extra request headers.
                page.call("{\"func\":\"fetch\",\"__callback_id\":\"f4\",\"params\":{\"url\":\"http://127.0.0.1:${pageServer.address.port}/page\","
                    + "\"method\":\"POST\",\"data\":\"{\\\"a\\\":1}\",\"header\":{\"x-tt-env\":\"page_env\"}}}")
                assertEquals(1, reply("f4").getInt("code"))
                assertEquals("page_env {\"a\":1}", received.poll())
            } finally {
                pageServer.stop(0)
            }

            page.call("{\"func\":\"x.logout\",\"__callback_id\":\"l1\",\"params\":{}}")
            // x.logout answers code 1 and leaves the account signed out.
            assertEquals(1, reply("l1").getInt("code"))
            assertEquals(false, user.isLoggedIn())
        } finally {
            // Signing out here, even after a failure, keeps the next test from starting signed in.
            runBlocking { ServiceLocator.get(IAccountApi::class.java).dataApi.logout() }
            server.stop()
        }
    }
}
