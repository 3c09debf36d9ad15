// Stands for the IES web view monitor SDK's helper (no registry serves it): holds the config set
// by initConfig and tells whether a web view is one of the watched classes.
package com.bytedance.android.monitor.webview;

import android.webkit.WebView;

import org.json.JSONObject;

public class TTLiveWebViewMonitorHelper implements ITTLiveWebViewMonitorHelper {
    private static final TTLiveWebViewMonitorHelper INSTANCE = new TTLiveWebViewMonitorHelper();
    private volatile Config config;

    public static TTLiveWebViewMonitorHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public Config createConfig() {
        return new Config();
    }

    @Override
    public void initConfig(Config config) {
        if (config == null || config.appSetting == null) {
            throw new IllegalArgumentException("config with an app setting is required");
        }
        this.config = config;
    }

    public boolean isMonitored(WebView webView) {
        Config c = config;
        return c != null && c.monitorEnabled && webView != null
                && c.webViewClasses.contains(webView.getClass().getName());
    }

    public void report(WebView webView, String service, JSONObject category, JSONObject metric) {
        Config c = config;
        if (isMonitored(webView) && c.reporter != null) {
            c.reporter.report(c.appSetting.appId, service, category, metric);
        }
    }
}
