package com.bytedance.news.common.settings.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.news.common.settings.api.SettingsData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the remote settings SDK: the last settings answer, kept in SharedPreferences
 * "__settings_local" so a settings class made later can take it in.
 */
public final class LocalCache {
    private static volatile LocalCache instance;
    private final SharedPreferences prefs;

    private LocalCache(Context context) {
        prefs = context.getSharedPreferences("__settings_local", Context.MODE_PRIVATE);
    }

    public static LocalCache getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalCache.class) {
                if (instance == null) {
                    instance = new LocalCache(context);
                }
            }
        }
        return instance;
    }

    public void save(SettingsData data) {
        prefs.edit().putString("app_settings", String.valueOf(data.getAppSettings()))
                .putString("token", data.getToken()).apply();
    }

    /** The last answer, or null when none was kept. */
    public SettingsData getLocalSettingsData(String id) {
        String json = prefs.getString("app_settings", null);
        if (json == null || "null".equals(json)) {
            return null;
        }
        try {
            return new SettingsData(new JSONObject(json), null, prefs.getString("token", ""));
        } catch (JSONException e) {
            return null;
        }
    }
}
