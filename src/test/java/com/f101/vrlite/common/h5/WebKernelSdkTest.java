package com.f101.vrlite.common.h5;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.bytedance.lynx.R;
import com.bytedance.lynx.webview.TTWebSdk;
import com.bytedance.lynx.webview.internal.AppInfo;
import com.bytedance.lynx.webview.internal.AppInfoGetter;
import com.bytedance.lynx.webview.internal.TTWebSDKDebug;
import com.bytedance.lynx.webview.util.HexUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebKernelSdkTest {
    private static String token() throws Exception {
        byte[] seed = String.valueOf(System.currentTimeMillis() / 10000000).getBytes("utf-8");
        return HexUtils.toHexString(MessageDigest.getInstance("MD5").digest(seed));
    }

    @Test
    public void initThenDebugPageOpensOnlyWithTheToken() throws Exception {
        WebSdkInitializer.Instance.init(RuntimeEnvironment.getApplication(), () -> true);
        assertTrue(TTWebSdk.isWebSdkInit());
        // The host's info, as AppInfoProvider2 gives it once the app's locators are up.
        TTWebSdk.setAppInfoGetter(new AppInfoGetter() {
            @Override public AppInfo getAppInfo() {
                AppInfo info = new AppInfo();
                info.setAppId("1678");
                info.setDeviceId("42");
                return info;
            }

            @Override public AppInfo getSettingAppInfo() {
                return getAppInfo();
            }
        });

        TTWebSDKDebug page = Robolectric.buildActivity(TTWebSDKDebug.class,
                new Intent().putExtra("token", token())).setup().get();
        assertFalse(page.isFinishing());
        String info = ((TextView) page.findViewById(R.id.version_info)).getText().toString();
        assertTrue(info, info.startsWith("System_WebView"));
        assertTrue(info, info.contains("aid : 1678"));

        TTWebSDKDebug refused = Robolectric.buildActivity(TTWebSDKDebug.class,
                new Intent().putExtra("token", "0000")).setup().get();
        assertTrue(refused.isFinishing());
    }
}
