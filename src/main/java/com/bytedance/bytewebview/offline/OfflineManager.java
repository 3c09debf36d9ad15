package com.bytedance.bytewebview.offline;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.bytedance.bytewebview.d.ByteWebViewManager;
import com.bytedance.bytewebview.c.BwLogger;

public class OfflineManager {
    private com.bytedance.ies.a.a_2 geckoClient;
    private boolean enabled = true;
    private OfflineConfig config;

    private OfflineManager() {
    }

    private static class InstanceHolder {
        private static final OfflineManager instance = new OfflineManager();
    }

    public static OfflineManager getInstance() {
        return InstanceHolder.instance;
    }

    // 拦截资源请求
    public WebResourceResponse interceptRequest(String url) {
        if (!enabled) {
            if (ByteWebViewManager.getInstance().isReady()) {
                BwLogger.debug("shouldInterceptRequest", "offlineEnable is false!");
            }
            return null;
        }

        com.bytedance.ies.a.a_2 offlineClient = getOfflineClient();
        WebResourceResponse response = null;
        if (offlineClient != null && !TextUtils.isEmpty(url)) {
            response = offlineClient.b(url);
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

    public com.bytedance.ies.a.a_2 getOfflineClient() {
        if (geckoClient == null && config != null && config.cachePrefix != null && !TextUtils.isEmpty(config.cacheDir)) {
            geckoClient = com.bytedance.ies.a.a_2.a(config.cacheDir)
                    .a(config.cachePrefix)
                    .a(new GeckoUrlFilter())
                    .a(true);
        }

        return geckoClient;
    }
}
