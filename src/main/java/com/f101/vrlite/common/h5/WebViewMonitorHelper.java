/*
 * Starts the web view container together with page monitoring and preloading. init builds the
 * container's app info and a monitor config from the locators and initialises ByteWebViewManager
 * with them. It then registers bridge methods, starts the hybrid monitor under the same app id and
 * sets up PreloadManager.
 */
package com.f101.vrlite.common.h5;

import android.app.Application;

import com.bytedance.android.monitor.webview.ITTLiveWebViewMonitorHelper;
import com.bytedance.android.monitorV2.HybridMultiMonitor;
import com.bytedance.android.monitor.webview.MonitorAppSetting;
import com.bytedance.android.monitor.webview.MonitorReporter;
import com.bytedance.android.monitor.webview.TTLiveWebViewMonitorHelper;
import com.bytedance.bytewebview.manager.ByteWebViewManager;
import com.bytedance.bytewebview.config.AppInfo;
import com.bytedance.bytewebview.config.WebViewConfig;
import com.bytedance.bytewebview.jsb.BridgeRegistry;
import com.bytedance.news.cache.PreloadManager;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;
import com.f101.vrlite.common.core.context.impl.UserInfoLocator;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewMonitorHelper {
    public static final WebViewMonitorHelper Instance = new WebViewMonitorHelper();

    private WebViewMonitorHelper() {
    }

    /**
     * Returns a config that watches only the InnerWebView class, with monitoring and script
     * injection on and the default reporter, and appId names its app setting. A null appId throws.
     */
    public ITTLiveWebViewMonitorHelper.Config createMonitorConfig(String appId) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        ITTLiveWebViewMonitorHelper.Config monitorConfig = TTLiveWebViewMonitorHelper.getInstance().createConfig();

        monitorConfig
                .setWebViewClasses(new String[]{"com.bytedance.bytewebview.InnerWebView"})
                .setAppSetting(new MonitorAppSetting(appId))
                .setMonitorEnabled(true)
                .setInjectJsEnabled(true)
                .setReporter(MonitorReporter.getDefault());
        Intrinsics.checkNotNullExpressionValue(monitorConfig, "config");
        return monitorConfig;
    }

    public void init(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        // The update version code is parsed as an int, so a value that is not a plain decimal
        // number throws NumberFormatException and init stops before anything is initialised.
        final AppInfo appInfo = new AppInfo.Builder()
                .setAppId(AppInfoLocator.getAppInfo().getAid())
                .setDeviceId(String.valueOf(UserInfoLocator.getUserInfo().getDid()))
                .setVersionName(AppInfoLocator.getAppInfo().getVersionName())
                .setChannel(AppInfoLocator.getAppInfo().getChannel())
                .setVersionCode(Integer.parseInt(AppInfoLocator.getAppInfo().getUpdateVersionCode()))
                .build();
        Intrinsics.checkNotNullExpressionValue(appInfo, "Builder()\n            .a\u2026t())\n            .build()");
        final WebViewConfig config = new WebViewConfig.Builder()
                .setAppInfo(appInfo)
                .setIesMonitor(createMonitorConfig(AppInfoLocator.getAppInfo().getAid()))
                .build(application);
        Intrinsics.checkNotNullExpressionValue(config, "Builder()\n            .a\u2026      .build(application)");
        ByteWebViewManager
                .getInstance()
                .init(application, config);
        // The container's own bridge methods (bytewebview.fetch) for every page.
        BridgeRegistry.register();
        HybridMultiMonitor.getInstance().init(application, AppInfoLocator.getAppInfo().getAid());
        // The preload cache that ByteWebViewManager.interceptRequest serves from.
        PreloadManager.init(new PreloadManager.PreloadConfig()
                .setContext(application)
                .setEnabledChecker(() -> true));
    }
}
