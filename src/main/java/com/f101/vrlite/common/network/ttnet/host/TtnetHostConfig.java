package com.f101.vrlite.common.network.ttnet.host;

/**
 * The app's API hosts and base url. The base url is a setting: the system property
 * "vrlite.api.base_url" (e.g. a local server in tests and the start command) replaces the
 * production address, and TtnetSetupTask routes every host listed here to it.
 */
public final class TtnetHostConfig {
    public static final TtnetHostConfig INSTANCE = new TtnetHostConfig();
    public static final String BASE_URL_PROPERTY = "vrlite.api.base_url";
    private static final String DEFAULT_BASE_URL = "https://api.vrlite.example";
    private static final String[] HOSTS = {"api.vrlite.example", "api.example"};

    private TtnetHostConfig() {
    }

    public final String[] getHosts() {
        return HOSTS.clone();
    }

    /**
     * The configured base url, or null when none is set.
     */
    public final String getOverrideBaseUrl() {
        String value = System.getProperty(BASE_URL_PROPERTY);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    public final String getBaseUrl() {
        String override = getOverrideBaseUrl();
        return override != null ? override : DEFAULT_BASE_URL;
    }
}
