/*
 * Builds a fixed AppInfo and WebViewConfig and passes them to ByteWebViewManager.init; each web
 * view test calls it before creating a VrLiteWebView.
 */
package com.f101.vrlite.common.h5;

import com.bytedance.bytewebview.manager.ByteWebViewManager;
import com.bytedance.bytewebview.config.AppInfo;
import com.bytedance.bytewebview.config.WebViewConfig;

import org.robolectric.RuntimeEnvironment;

/** Sets up ByteWebView once per process, as the app's WebViewInitTask does. */
final class WebTestSupport {
    private WebTestSupport() {
    }

    static void initByteWebView() {
        // The app ID "1678" is the one WebViewMonitorTest reads monitor logs under.
        AppInfo appInfo = new AppInfo.Builder().setAppId("1678").setDeviceId("42").setVersionName("1.0.0")
                .setChannel("local_test").setVersionCode(100).build();
        ByteWebViewManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new WebViewConfig.Builder().setAppInfo(appInfo).build(RuntimeEnvironment.getApplication()));
    }
}
