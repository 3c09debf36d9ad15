// Stands for the TTWebView kernel SDK's settings (no registry serves it): values from the last
// settings response, kept in SharedPreferences.
package com.bytedance.lynx.webview.internal;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Iterator;

public final class SdkSettings {
    private static final SdkSettings INSTANCE = new SdkSettings();
    private volatile SharedPreferences prefs;

    private SdkSettings() {
    }

    public static SdkSettings getInstance() {
        return INSTANCE;
    }

    void attach(Context context) {
        prefs = context.getSharedPreferences("ttwebview_sdk_settings", Context.MODE_PRIVATE);
    }

    /** Stores every key of a settings response. */
    public void update(JSONObject settings) {
        if (prefs == null || settings == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (Iterator<String> it = settings.keys(); it.hasNext(); ) {
            String key = it.next();
            editor.putString(key, String.valueOf(settings.opt(key)));
        }
        editor.apply();
    }

    public String getString(String key) {
        return prefs == null ? null : prefs.getString(key, null);
    }

    public boolean getBoolean(String key, boolean def) {
        String v = getString(key);
        return v == null ? def : Boolean.parseBoolean(v);
    }

    public int getInt(String key, int def) {
        try {
            String v = getString(key);
            return v == null ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
