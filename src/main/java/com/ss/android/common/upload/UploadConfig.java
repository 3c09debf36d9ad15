package com.ss.android.common.upload;

import org.json.JSONObject;

/**
 * 外部定制参数
 */
public interface UploadConfig {
    String getRegion();

    String getAppId();

    int getRetryCount();

    /**
     * When true, auth requests use the plain http endpoint instead of https.
     */
    boolean isBoeEnabled();

    void onEvent(String eventName, JSONObject params);

    void onEventExtra(String eventName, JSONObject params);

    /** Network type recorded with each upload task; none unless the app gives one. */
    default String getNetworkType() {
        return null;
    }
}
