/*
 * Robolectric tests of the JavaScript bridge in VrLiteWebView. They call its injected interface
 * the way a page would and read the answer from the last JavaScript the shadow web view evaluated.
 * setUp builds the web view in a ComponentActivity before each test. call sends a func, params and
 * __callback_id message and then idles the main looper. The tests cover page methods that act on
 * the activity, unknown methods, the APM monitor record, and the fetch method's prefetch cache.
 */
package com.f101.vrlite.common.h5;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import com.bytedance.bytewebview.jsb.BridgeRegistry;
import com.bytedance.sdk.bridge.js.JsBridgeManager;
import com.f101.vrlite.common.h5.view.VrLiteWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldBridgeTest {
    private ComponentActivity activity;
    private VrLiteWebView webView;
    private WebView inner;

    @Before
    public void setUp() {
        WebTestSupport.initByteWebView();
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        webView = new VrLiteWebView(activity);
        activity.setContentView(webView);
        inner = webView.getWebView();
        inner.loadUrl("https://m.app.example/help");
    }

    /** What the page does: window.ByteJsBridge.call(JSON.stringify(message)). */
    private void call(String func, JSONObject params, String callbackId) throws Exception {
        Object jsInterface = shadowOf(inner).getJavascriptInterface(JsBridgeManager.INTERFACE_NAME);
        JSONObject message = new JSONObject().put("func", func).put("params", params).put("__callback_id", callbackId);
        // The interface object's class is only known at run time, so its call method is found and
        // invoked by reflection.
        jsInterface.getClass().getMethod("call", String.class).invoke(jsInterface, message.toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastAnswer() {
        return shadowOf(inner).getLastEvaluatedJavascript();
    }

    @Test
    public void pageMethodsActOnTheActivity() throws Exception {
        call("setTitle", new JSONObject().put("title", "帮助中心"), "t1");
        assertEquals("帮助中心", activity.getTitle().toString());

        call("onPageVisible", new JSONObject(), "v1");
        // The visibility answer is checked only after resume, so the bridge reports the page as
        // visible from that lifecycle call.
        webView.resume();
        assertTrue(lastAnswer().contains("\"__callback_id\":\"v1\""));
        assertTrue(lastAnswer().contains("\"visible\":true"));

        call("close", new JSONObject(), "c1");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownMethodIsAnsweredNotFound() throws Exception {
        call("share", new JSONObject(), "s1");
        assertTrue(lastAnswer().contains("\"__callback_id\":\"s1\""));
        // An unknown function still gets an answer with its callback id, carrying code -2.
        assertTrue(lastAnswer().contains("\"code\":-2"));
    }

    /** The bridge's monitor reports through the APM SDK's IApmAgent service. */
    @Test
    public void unknownMethodIsReportedToApm() throws Exception {
        call("share", new JSONObject(), "s2");
        String last = com.bytedance.apm.ApmAgent.getRecords().get(com.bytedance.apm.ApmAgent.getRecords().size() - 1);
        assertTrue(last, last.startsWith("event component_bridge_sdk_monitor category={\"jsCall\":2}"));
    }

    @Test
    public void fetchServesARepeatFromThePrefetchCache() throws Exception {
        BridgeRegistry.register();
        try (PageServer server = new PageServer("application/json", "{\"vr\":1}")) {
            JSONObject params = new JSONObject().put("url", server.url("/lite/config?k=1")).put("method", "get");
            call("bytewebview.fetch", params, "f1");
            // The first fetch goes over the network, so this polls up to 200 times, 20 ms apart,
            // until an answer naming f1 appears.
            for (int i = 0; i < 200 && !String.valueOf(lastAnswer()).contains("f1"); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(lastAnswer().contains("\"hitPrefetch\":0"));
            // The body comes back as a string inside the JSON answer, so its quotes appear
            // escaped.
            assertTrue(lastAnswer().contains("{\\\"vr\\\":1}"));

            // The repeat is answered right after one looper idle with a prefetch hit, and the
            // server still counts one request.
            call("bytewebview.fetch", params, "f2");
            assertTrue(lastAnswer().contains("\"__callback_id\":\"f2\""));
            assertTrue(lastAnswer().contains("\"hitPrefetch\":1"));
            assertEquals(1, server.hits.get());
        }
    }
}
