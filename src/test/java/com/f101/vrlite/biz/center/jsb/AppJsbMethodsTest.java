package com.f101.vrlite.biz.center.jsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import com.bytedance.bytewebview.d.ByteWebViewManager;
import com.bytedance.bytewebview.e.AppInfo2;
import com.bytedance.bytewebview.e.WebViewConfig;
import com.bytedance.sdk.xbridge.cn.XBridgeRuntime;
import com.bytedance.sdk.xbridge.cn.convert.JsbWebProtocol;
import com.f101.vrlite.biz.center.jsb.depend.JsbHostDepends;
import com.f101.vrlite.biz.center.jsb.impl.clipboard.ClipboardCopyMethod;
import com.f101.vrlite.biz.center.jsb.impl.info.AppInfoMethod;
import com.f101.vrlite.biz.center.jsb.impl.view.ViewOnFinishMethod;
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
    private Activity activity;
    private VrLiteWebView vrLiteWebView;

    private JSONObject call(String func, String params) throws Exception {
        WebView page = vrLiteWebView.getWebView();
        ((JsbWebProtocol) shadowOf(page).getJavascriptInterface(JsbWebProtocol.INTERFACE_NAME))
                .call("{\"func\":\"" + func + "\",\"__callback_id\":\"1\",\"params\":" + params + "}");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(page).getLastEvaluatedJavascript();
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).getJSONObject("__params");
    }

    @Before
    public void setUp() {
        XBridgeRuntime.INSTANCE.getConfig().setEnabled(false);
        // as the app's WebViewInitTask sets up ByteWebView
        AppInfo2 appInfo = new AppInfo2.Builder().setAppId("1678").setDeviceId("42").setVersionName("1.0.0")
                .setChannel("local_test").setVersionCode(100).build();
        ByteWebViewManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new WebViewConfig.Builder().setAppInfo(appInfo).build(RuntimeEnvironment.getApplication()));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        vrLiteWebView = new VrLiteWebView(activity);
        activity.setContentView(vrLiteWebView);
    }

    @Test
    public void appMethodsAnswerThePage() throws Exception {
        // as JsbServiceImpl.registerBridge registers them
        vrLiteWebView.getWebBDXBridge().registerMethod(AppInfoMethod.class, new AppInfoMethod());
        vrLiteWebView.getWebBDXBridge().registerMethod(ClipboardCopyMethod.class, new ClipboardCopyMethod());
        vrLiteWebView.getWebBDXBridge().registerMethod(ViewOnFinishMethod.class, new ViewOnFinishMethod());

        JSONObject info = call("appInfo", "{}");
        assertEquals(1, info.getInt("code"));
        assertEquals(String.valueOf(android.os.Build.VERSION.SDK_INT), info.getJSONObject("data").getString("os_version"));

        assertEquals(1, call("clipboard.copy", "{\"content\":\"share me\"}").getInt("code"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("share me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(1, call("view.onFinish", "{}").getInt("code"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hostDependsServeTheBridge() throws Exception {
        JsbHostDepends.install();
        JSONObject params = call("x.getAPIParams", "{}").getJSONObject("data").getJSONObject("apiParams");
        assertEquals("android", params.getString("device_platform"));
        assertTrue(params.has("aid"));
        assertEquals(0, call("x.close", "{\"containerID\":\"another\"}").getInt("code"));
        assertEquals(1, call("x.close", "{}").getInt("code"));
        assertTrue(activity.isFinishing());
    }
}
