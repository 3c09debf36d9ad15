/*
 * Drives the app's JS bridge methods the way a loaded page would, and checks both the replies and
 * what each call did to the screen, clipboard, monitor records or account. setUp initialises
 * ByteWebView, builds a resumed activity showing a VrLiteWebView and registers the bridge on it
 * through IJsbService. Each test then goes through call, which feeds a message to the page's
 * JsbWebProtocol interface and parses the script sent back. Tests that reach the login screen
 * initialise SmartRouter first, and the controller is kept so a test can pause and resume the
 * screen.
 */
package com.f101.vrlite.biz.center.jsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import com.bytedance.apm.ApmAgent;
import com.bytedance.bytewebview.manager.ByteWebViewManager;
import com.bytedance.bytewebview.config.AppInfo;
import com.bytedance.bytewebview.config.WebViewConfig;
import com.bytedance.sdk.xbridge.cn.XBridgeRuntime;
import com.bytedance.sdk.xbridge.cn.convert.JsbWebProtocol;
import com.f101.vrlite.base.router.SmartRouterInitializer;
import com.f101.vrlite.biz.center.api.jsb.IJsbService;
import com.f101.vrlite.common.services.ServiceLocator;
import com.f101.vrlite.common.h5.view.VrLiteWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppJsbMethodsTest {
    private org.robolectric.android.controller.ActivityController<Activity> controller;
    private Activity activity;
    private VrLiteWebView vrLiteWebView;

    /**
     * Sends func with params, which must already be JSON text, under the fixed callback id "1". It
     * takes the last script the WebView evaluated as the reply: for cb({"__params":{"code":1}})
     * the text between the first '(' and the last ')' is parsed and its "__params" object
     * returned. The reply must therefore be the last script run, since a script sent after it
     * would be parsed instead.
     */
    private JSONObject call(String func, String params) throws Exception {
        WebView page = vrLiteWebView.getWebView();
        ((JsbWebProtocol) shadowOf(page).getJavascriptInterface(JsbWebProtocol.INTERFACE_NAME))
                .call("{\"func\":\"" + func + "\",\"__callback_id\":\"1\",\"params\":" + params + "}");
        // Runs what the call left queued on the main looper, so the answer script has been
        // evaluated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(page).getLastEvaluatedJavascript();
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).getJSONObject("__params");
    }

    @Before
    public void setUp() {
        XBridgeRuntime.INSTANCE.getConfig().setEnabled(false);
        // as the app's WebViewInitTask sets up ByteWebView
        AppInfo appInfo = new AppInfo.Builder().setAppId("1678").setDeviceId("42").setVersionName("1.0.0")
                .setChannel("local_test").setVersionCode(100).build();
        // This runs before the VrLiteWebView is built further down, which is the order the app's
        // init task keeps.
        ByteWebViewManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new WebViewConfig.Builder().setAppInfo(appInfo).build(RuntimeEnvironment.getApplication()));
        // setup() takes the activity through create, start and resume, and the controller stays in
        // a field so a test can pause and resume it.
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        vrLiteWebView = new VrLiteWebView(activity);
        activity.setContentView(vrLiteWebView);
        ServiceLocator.get(IJsbService.class).registerBridge(vrLiteWebView);
    }

    @Test
    public void appMethodsAnswerThePage() throws Exception {
        SmartRouterInitializer.INSTANCE.init(); // as the app's SmartRouterInitTask does
        // While signed out, app.login answers isLogin false and opens the login screen, whose
        // class the next started intent names.
        JSONObject login = call("app.login", "{}");
        assertEquals(false, login.getJSONObject("data").getBoolean("isLogin"));
        assertEquals("com.f101.vrlite.biz.login.LoginActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        JSONObject info = call("appInfo", "{}");
        assertEquals(1, info.getInt("code"));
        // os_version is the SDK level as text, for example "35" when run on API 35.
        assertEquals(String.valueOf(android.os.Build.VERSION.SDK_INT), info.getJSONObject("data").getString("os_version"));

        assertEquals(1, call("clipboard.copy", "{\"content\":\"share me\"}").getInt("code"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("share me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(1, call("view.onFinish", "{}").getInt("code"));
        // view.onFinish answers code 1 and finishes the hosting activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hostDependsServeTheBridge() throws Exception {
        JSONObject params = call("x.getAPIParams", "{}").getJSONObject("data").getJSONObject("apiParams");
        assertEquals("android", params.getString("device_platform"));
        assertTrue(params.has("aid"));
        assertEquals(1, call("x.reportMonitorLog", "{\"logType\":\"perf\",\"service\":\"vr_page\",\"status\":1,\"value\":{\"fps\":58}}").getInt("code"));
        // The monitor log is the newest ApmAgent record, a text that starts with "event" and the
        // service name and carries the value object.
        String record = ApmAgent.getRecords().get(ApmAgent.getRecords().size() - 1);
        assertTrue(record.startsWith("event vr_page") && record.contains("\"fps\":58"));
        assertEquals(1, call("x.reportAppLog", "{\"eventName\":\"vr_share\",\"params\":{\"from\":\"page\"}}").getInt("code"));
        vrLiteWebView.getWebBDXBridge().dispatchEvent("view.onResume", null); // as WebViewActivity.onResume does
        assertTrue(shadowOf(vrLiteWebView.getWebView()).getLastEvaluatedJavascript().contains("\"__event_id\":\"view.onResume\""));
        // A containerID naming another container is answered with code 0 and leaves the screen
        // open; with no containerID the call closes this one.
        assertEquals(0, call("x.close", "{\"containerID\":\"another\"}").getInt("code"));
        assertEquals(1, call("x.close", "{}").getInt("code"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accountMethodsUseTheAppAccount() throws Exception {
        SmartRouterInitializer.INSTANCE.init();
        assertEquals(false, call("x.getUserInfo", "{}").getJSONObject("data").getBoolean("hasLoggedIn"));
        // x.login opens the login screen; its answer is only checked once the screen comes back.
        call("x.login", "{\"keepOpen\":true}");
        assertEquals("com.f101.vrlite.biz.login.LoginActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause().resume(); // back from the login page without logging in
        shadowOf(Looper.getMainLooper()).idle();
        // The reply is read straight from the WebView because the cancelled x.login answer is sent
        // on resume, with no new call to wait on.
        String js = shadowOf(vrLiteWebView.getWebView()).getLastEvaluatedJavascript();
        assertTrue(js.contains("\"status\":\"cancelled\""));
    }
}
