/*
 * Holds the host app's identity and settings as public fields, filled in through a fluent Builder
 * whose build() copies every builder field into a new AppInfo. Fields never set on the builder
 * stay null for strings and 0 for ints. ByteWebViewManager passes the built object to
 * SdkMonitorClient.init during initialization.
 */
package com.bytedance.bytewebview.config;

/**
 * App information used in ByteWebView initialization.
 */
public class AppInfo {

    /**
     * Application id
     */
    public String appId;
    /**
     * Build channel of current App.
     */
    public String channel;
    /**
     * Version name of current App.
     */
    public String versionName;
    /**
     * Version code of current App.
     */
    public int versionCode;
    /**
     * Device id.
     */
    public String deviceId;

    /**
     * User agent string copied from Builder.setUserAgent; null when the builder never set it.
     */
    public String userAgent;

    /**
     * webview request interceptor timeout
     */
    public int timeout;

    /**
     * Only reachable through Builder.build(); it copies a snapshot, so later builder setter calls
     * do not change an AppInfo already built.
     */
    private AppInfo(Builder builder) {
        appId = builder.appId;
        channel = builder.channel;
        versionName = builder.versionName;
        deviceId = builder.deviceId;
        userAgent = builder.userAgent;
        versionCode = builder.versionCode;
        timeout = builder.timeout;
    }

    /**
     * Each setter returns the same builder for chaining, and one builder can call build() many
     * times, yielding a separate AppInfo each time.
     */
    public static final class Builder {
        private String appId;
        private String channel;
        private String versionName;
        private int versionCode;
        private String deviceId;
        private String userAgent;
        private int timeout;

        public final Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public final Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public final Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public final Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public final AppInfo build() {
            return new AppInfo(this);
        }

        public final Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public final Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public final Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }
    }
}
