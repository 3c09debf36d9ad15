// Stands for the monitor SDK's per-app upload config (no registry serves it): where and how often
// an app id's logs are uploaded, as the server's settings set it.
package com.bytedance.framwork.core.base.config;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReportDataStore {
    private static final class Config {
        volatile boolean enabled = true;
        volatile List<String> urls = Collections.emptyList();
        volatile int maxUploadCount = 100;
        volatile long uploadInterval = 30_000L;
    }

    private static final Map<String, Config> CONFIGS = new ConcurrentHashMap<>();

    private ReportDataStore() {
    }

    private static Config config(String appId) {
        Config c = CONFIGS.get(appId);
        if (c == null) {
            c = new Config();
            CONFIGS.put(appId, c);
        }
        return c;
    }

    public static void setReportUrls(String appId, List<String> urls) {
        config(appId).urls = urls;
    }

    public static void setReportEnabled(String appId, boolean enabled) {
        config(appId).enabled = enabled;
    }

    public static boolean isReportEnabled(String appId) {
        return config(appId).enabled;
    }

    public static List<String> getReportUrls(String appId, String type) {
        return config(appId).urls;
    }

    public static int getMaxUploadCount(String appId) {
        return config(appId).maxUploadCount;
    }

    public static long getUploadInterval(String appId) {
        return config(appId).uploadInterval;
    }
}
