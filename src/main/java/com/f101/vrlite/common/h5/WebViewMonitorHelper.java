package com.f101.vrlite.common.h5;

import android.app.Application;

import com.bytedance.android.monitor.webview.j_2;
import com.bytedance.android.monitor.webview.k_2;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;
import com.f101.vrlite.common.core.context.impl.UserInfoLocator;

import g.g.b.n;

public final class WebViewMonitorHelper {
    public static final WebViewMonitorHelper Instance = new WebViewMonitorHelper();

    private WebViewMonitorHelper() {
    }

    /**
     * Monitoring is set up for the listed web view class only. Pass the same appId that init uses.
     */
    public com.bytedance.android.monitor.webview.b_2.a_2 createMonitorConfig(String appId) {
        n.e(appId, "appId");
        com.bytedance.android.monitor.webview.b_2.a_2 monitorConfig = k_2.b().a();

        monitorConfig
                .a(new String[]{"com.bytedance.bytewebview.InnerWebView"})
                .a(new j_2(appId))
                .a(true)
                .b(true)
                .a(com.bytedance.android.monitor.webview.e_2.a());
        n.c(monitorConfig, "config");
        return monitorConfig;
    }

    /**
     * Integer.parseInt throws NumberFormatException if the update version code is not a plain
     * integer. In that case init fails before anything is handed to the web view SDK.
     */
    public void init(Application application) {
        n.e(application, "application");
        final com.bytedance.bytewebview.e.a_2 appInfo = new com.bytedance.bytewebview.e.a_2.a_3()
                .a(AppInfoLocator.getAppInfo().getAid())
                .c(String.valueOf(UserInfoLocator.getUserInfo().getDid()))
                .d(AppInfoLocator.getAppInfo().getVersionName())
                .b(AppInfoLocator.getAppInfo().getChannel())
                .a(Integer.parseInt(AppInfoLocator.getAppInfo().getUpdateVersionCode()))
                .a();
        n.c(appInfo, "Builder()\n            .a\u2026t())\n            .build()");
        final com.bytedance.bytewebview.e.c_2 config = new com.bytedance.bytewebview.e.c_2.a_2()
                .a(appInfo)
                .a(createMonitorConfig(AppInfoLocator.getAppInfo().getAid()))
                .a(application);
        n.c(config, "Builder()\n            .a\u2026      .build(application)");
        com.bytedance.bytewebview.d.a_2
                .b()
                .a(application, config);
    }
}
