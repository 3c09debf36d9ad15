package com.bytedance.news.common.settings.api;

import org.json.JSONObject;

/** Stand-in for the remote settings SDK: one settings answer (app settings, user settings, token). */
public class SettingsData {
    private final JSONObject appSettings;
    private final JSONObject userSettings;
    private final String token;

    public SettingsData(JSONObject appSettings, JSONObject userSettings) {
        this(appSettings, userSettings, "");
    }

    public SettingsData(JSONObject appSettings, JSONObject userSettings, String token) {
        this.appSettings = appSettings;
        this.userSettings = userSettings;
        this.token = token;
    }

    public JSONObject getAppSettings() {
        return appSettings;
    }

    public JSONObject getUserSettings() {
        return userSettings;
    }

    public String getToken() {
        return token;
    }
}
