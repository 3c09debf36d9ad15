/*
 * Process-wide holder of the offline-resource client that answers WebView resource requests from
 * local files. setConfig supplies the cache directory and prefix and discards any existing client.
 * getOfflineClient builds a client lazily on first need. interceptRequest uses it to return a
 * local response, or null when there is none.
 */
package com.bytedance.bytewebview.offline;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.bytedance.bytewebview.manager.ByteWebViewManager;
import com.bytedance.bytewebview.log.BwLogger;

public class OfflineManager {
    private com.bytedance.ies.weboffline.WebOffline geckoClient;
    private boolean enabled = true;
    private OfflineConfig config;

    private OfflineManager() {
    }

    /**
     * The instance is created when getInstance first loads the holder class, and JVM class
     * initialization ensures only one is made.
     */
    private static class InstanceHolder {
        private static final OfflineManager instance = new OfflineManager();
    }

    /** Where the offline files are; nothing is served before it is set. */
    public void setConfig(OfflineConfig config) {
        this.config = config;
        // Clearing the client makes the next getOfflineClient call rebuild it from the new config.
        this.geckoClient = null;
    }

    public static OfflineManager getInstance() {
        return InstanceHolder.instance;
    }

    // 拦截资源请求
    public WebResourceResponse interceptRequest(String url) {
        if (!enabled) {
            // Debug logging happens only once the ByteWebViewManager reports ready.
            if (ByteWebViewManager.getInstance().isReady()) {
                BwLogger.debug("shouldInterceptRequest", "offlineEnable is false!");
            }
            return null;
        }

        com.bytedance.ies.weboffline.WebOffline offlineClient = getOfflineClient();
        WebResourceResponse response = null;
        // A missing client or an empty url yields null without consulting the library.
        if (offlineClient != null && !TextUtils.isEmpty(url)) {
            response = offlineClient.shouldInterceptRequest(url);
        }

        String mimeType = null;
        if (response != null) {
            mimeType = response.getMimeType();
        }

        if (ByteWebViewManager.getInstance().isReady()) {
            BwLogger.debug("shouldInterceptRequest", "[mimeType: " + mimeType + "] [url: " + url + "]");
        }
        return response;
    }

    public com.bytedance.ies.weboffline.WebOffline getOfflineClient() {
        // A client is created only when a config with a non-null prefix and a non-empty directory
        // exists; otherwise null is returned and creation is tried again on the next call.
        if (geckoClient == null && config != null && config.cachePrefix != null && !TextUtils.isEmpty(config.cacheDir)) {
            geckoClient = com.bytedance.ies.weboffline.WebOffline.create(config.cacheDir)
                    .cachePrefix(config.cachePrefix)
                    .offlineSourceCheck(new GeckoUrlFilter())
                    .setEnable(true);
        }

        return geckoClient;
    }
}
