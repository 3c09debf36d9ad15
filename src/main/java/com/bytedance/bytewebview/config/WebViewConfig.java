/*
 * Bundles what ByteWebViewManager.init reads: app info, an optional log delegate, a retry count,
 * an optional iesMonitor config and an optional WebView provider. The Builder checks the required
 * parts and hands its fields to the private constructor.
 */
package com.bytedance.bytewebview.config;

import android.content.Context;

import com.bytedance.android.monitor.webview.ITTLiveWebViewMonitorHelper.Config;
import com.bytedance.bytewebview.log.LogDelegate;
import com.bytedance.bytewebview.pool.WebViewManager;
import com.bytedance.bytewebview.util.Preconditions;

public class WebViewConfig {


    public AppInfo appInfo;
    /**
     * Log delegate, using default implementation if not provided.
     */
    public LogDelegate logDelegate;

    /**
     * Passed to register for the default WebViewPool factory when no webViewProvider is given.
     */
    public int retryCount = 0;


    public Config iesMonitor;

    /**
     * When null, ByteWebViewManager.init creates a WebViewPool instead.
     */
    public WebViewManager webViewProvider;

    public static class Builder {

        private AppInfo appInfo;

        /**
         * Public with no setter, so callers assign it directly; null makes BwLogger fall back to
         * android.util.Log.
         */
        public LogDelegate logDelegate;

        public int retryCount = 0;

        private Config iesMonitor;

        private WebViewManager webViewProvider;

        public Builder setIesMonitor(Config iesMonitor) {
            this.iesMonitor = iesMonitor;
            return this;
        }

        public Builder setAppInfo(AppInfo appInfo) {
            this.appInfo = appInfo;
            return this;
        }

        /**
         * Creates the config; context and app info are required.
         */
        public WebViewConfig build(Context context) {
            // The context is only checked here and is not kept in the config.
            Preconditions.checkNotNull(context, "context");
            Preconditions.checkNotNull(appInfo, "appInfo");
            return new WebViewConfig(appInfo, logDelegate, retryCount, iesMonitor, webViewProvider);

        }
    }

    private WebViewConfig(AppInfo appInfo, LogDelegate logDelegate, int retryCount, Config iesMonitor, WebViewManager webViewProvider) {
        this.appInfo = appInfo;
        this.logDelegate = logDelegate;
        this.retryCount = retryCount;
        this.iesMonitor = iesMonitor;
        this.webViewProvider = webViewProvider;
    }
}
