/*
 * Process-wide entry point that init must set up once before WebViews can be obtained. init stores
 * the config, picks the WebView provider, installs the log delegate, starts the SDK monitor and
 * the optional iesMonitor, then reports how long that took. After that, createWebView and
 * registerWebView pass through to the provider, while the two request methods delegate to the
 * PreloadManager singleton. BwMonitor reads monitorReady to decide whether to debug-log its
 * reports.
 */
package com.bytedance.bytewebview.manager;

import android.content.Context;
import android.os.SystemClock;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.android.monitor.webview.ITTLiveWebViewMonitorHelper.Config;
import com.bytedance.android.monitor.webview.TTLiveWebViewMonitorHelper;
import com.bytedance.bytewebview.log.BwLogger;
import com.bytedance.bytewebview.config.AppInfo;
import com.bytedance.bytewebview.config.WebViewConfig;
import com.bytedance.bytewebview.monitor.BwMonitor;
import com.bytedance.bytewebview.monitor.sdk.SdkMonitorClient;
import com.bytedance.bytewebview.pool.WebViewFactory;
import com.bytedance.bytewebview.pool.WebViewManager;
import com.bytedance.bytewebview.pool.WebViewPool;
import com.bytedance.bytewebview.util.Preconditions;
import com.bytedance.news.cache.PreloadManager;
import com.bytedance.news.cache.api.ISourceData;

import org.json.JSONException;
import org.json.JSONObject;

public class ByteWebViewManager {

    /**
     * Null until init; before then createWebView returns null and registerWebView does nothing.
     */
    private WebViewManager webViewProvider;
    private WebViewConfig config;

    private boolean monitorReady = false;
    private boolean initialized = false;
    private Config iesMonitor;

    private ByteWebViewManager() {
    }

    public static ByteWebViewManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public WebResourceResponse interceptRequest(ISourceData request) {
        return PreloadManager.getInstance().getWebResourceResponse(request);
    }

    // Null while no preload config is set, so the request loads from the network.
    public ISourceData getInterceptor(String url) {
        PreloadManager preloadManager = PreloadManager.getInstance();
        return preloadManager == null ? null : preloadManager.getSource(url);
    }

    /**
     * Get or create a new {@link WebView}
     */
    @Deprecated
    public WebView createDefaultWebView(Context context) {
        // init registers the default WebViewFactory under this same name when it builds its own
        // WebViewPool.
        return createWebView(context, "ByteWebView_InnerWebView");
    }

    public WebView createWebView(Context context, String name) {
        return webViewProvider == null ? null : webViewProvider.obtain(context, name);
    }

    /**
     * Register the {@link WebView} that created outside ByteWebView
     */
    public void registerWebView(String name, WebView webView) {
        if (webViewProvider != null) {
            // Hands the external WebView to the provider's release under the given name.
            webViewProvider.release(name, webView);
        }
    }

    public final void init(Context context, WebViewConfig config) {
        // A second call is ignored even when it passes a different config; the first config stays
        // in effect.
        if (initialized) {
            BwLogger.warn("ByteWebViewManager", "byte webview already init !!!!, ignore!");
            return;
        }
        long initStart = SystemClock.uptimeMillis();
        Preconditions.checkNotNull(context, "context");
        Preconditions.checkNotNull(config, "byteWebViewConfig");
        this.config = config;
        this.webViewProvider = config.webViewProvider;
        // Without a provider in the config, a WebViewPool is built with the default factory under
        // "ByteWebView_InnerWebView" and config.retryCount.
        if (webViewProvider == null) {
            webViewProvider = new WebViewPool(context);
            webViewProvider.register("ByteWebView_InnerWebView", new WebViewFactory(), config.retryCount);
        }
        BwLogger.setDelegate(config.logDelegate);
        // Runs before the init report, so BwMonitor already has its delegate when the duration is
        // sent.
        initComponents(context, config.appInfo, config.iesMonitor);
        initialized = true;
        // For example, a start of 1000 and an end of 1045 give 45 ms.
        long duration = SystemClock.uptimeMillis() - initStart;
        reportInitDuration(duration);
        BwLogger.info("ByteWebViewManager", "ByteWebViewManager init");
    }

    private void initComponents(Context context, AppInfo appInfo, Config ies) {
        // SdkMonitorClient is initialized before its instance becomes BwMonitor's delegate and
        // before monitorReady turns true.
        SdkMonitorClient.init(context, appInfo);
        BwMonitor.setDelegate(SdkMonitorClient.getInstance());
        monitorReady = true;
        this.iesMonitor = ies;
        if (iesMonitor != null) {
            // Any Throwable from the helper is caught so init still completes; iesMonitor is then
            // cleared, which makes isIesMonitorEnabled return false.
            try {
                BwLogger.info("ByteWebViewManager", "initMonitor with ies config");
                TTLiveWebViewMonitorHelper.getInstance().initConfig(iesMonitor);
            } catch (Throwable t) {
                BwLogger.logError("ByteWebViewManager", "Ies monitor init failed " + t);
                iesMonitor = null;
            }
        }
    }

    /**
     * Sends the duration as "component_init_time" under service "bw_component_init" with status 0;
     * a JSONException is only logged.
     */
    private void reportInitDuration(long duration) {
        JSONObject category = new JSONObject();
        try {
            category.put("component_init_time", duration);
            BwMonitor.reportStatusAndDuration("bw_component_init", 0, category, null);
        } catch (JSONException e) {
            BwLogger.error("ByteWebViewManager", "", e);
        }
    }


    /**
     * True only when an iesMonitor config survived init and the "bw_enable_ies_monitor" service
     * switch is on.
     */
    public boolean isIesMonitorEnabled() {
        return (iesMonitor != null && SdkMonitorClient.getInstance().isServiceEnabled("bw_enable_ies_monitor"));
    }

    @Deprecated
    public boolean isReady() {
        return isMonitorReady();
    }

    public boolean isMonitorReady() {
        return monitorReady;
    }

    /**
     * Holder idiom: INSTANCE is created on first getInstance, and class initialization guarantees
     * a single instance across threads.
     */
    private static class SingletonHolder {
        private static final ByteWebViewManager INSTANCE = new ByteWebViewManager();
    }
}
