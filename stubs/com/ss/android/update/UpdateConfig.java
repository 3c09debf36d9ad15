// Stand-in for the update SDK's config, built by the app's IUpdateConfig.
package com.ss.android.update;

public class UpdateConfig {
    /** The app's AppCommonContext service. */
    private Object appCommonContext;
    private ForceUpdateHandler forceUpdateHandler;
    private int appIcon;
    private String fileProviderAuthority;
    private UpdateTipConfig updateTipConfig;
    private boolean checkOnStart;
    private String deviceId;

    public Object getAppCommonContext() {
        return appCommonContext;
    }

    public ForceUpdateHandler getForceUpdateHandler() {
        return forceUpdateHandler;
    }

    public int getAppIcon() {
        return appIcon;
    }

    public String getFileProviderAuthority() {
        return fileProviderAuthority;
    }

    public UpdateTipConfig getUpdateTipConfig() {
        return updateTipConfig;
    }

    public boolean isCheckOnStart() {
        return checkOnStart;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public static class Builder {
        private final UpdateConfig config = new UpdateConfig();

        public Builder setAppCommonContext(Object context) {
            config.appCommonContext = context;
            return this;
        }

        public Builder setForceUpdateHandler(ForceUpdateHandler handler) {
            config.forceUpdateHandler = handler;
            return this;
        }

        public Builder setAppIcon(int icon) {
            config.appIcon = icon;
            return this;
        }

        public Builder setFileProviderAuthority(String authority) {
            config.fileProviderAuthority = authority;
            return this;
        }

        public Builder setUpdateTipConfig(UpdateTipConfig tipConfig) {
            config.updateTipConfig = tipConfig;
            return this;
        }

        public Builder setCheckOnStart(boolean value) {
            config.checkOnStart = value;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            config.deviceId = deviceId;
            return this;
        }

        public UpdateConfig build() {
            return config;
        }
    }
}
