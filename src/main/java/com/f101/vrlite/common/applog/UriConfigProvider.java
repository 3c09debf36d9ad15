package com.f101.vrlite.common.applog;

import com.bytedance.applog.UriConfig;

/**
 * Where AppLog registers the device and sends events: the primary hosts for release builds, the
 * secondary (test) hosts for debug builds.
 */
public final class UriConfigProvider {
    public static final UriConfigProvider INSTANCE = new UriConfigProvider();
    private static final String REGISTER_PATH = "/service/2/device_register/";
    private static final String SEND_PATH = "/service/2/app_log/";

    private UriConfigProvider() {
    }

    public final UriConfig getPrimaryUriConfig() {
        return create("https://log.app.example");
    }

    public final UriConfig getSecondaryUriConfig() {
        return create("https://log-test.app.example");
    }

    private static UriConfig create(String host) {
        return new UriConfig(host + REGISTER_PATH, new String[]{host + SEND_PATH});
    }
}
