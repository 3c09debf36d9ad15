package com.bytedance.news.common.settings.internal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the remote settings SDK: per settings class, the version of the generated code that
 * last stored values, the token of the answer stored, and whether the one-file store was read.
 * Kept in SharedPreferences "__settings_meta".
 */
public final class MetaInfo {
    private static volatile MetaInfo instance;
    private final SharedPreferences prefs;

    private MetaInfo(Context context) {
        prefs = context.getSharedPreferences("__settings_meta", Context.MODE_PRIVATE);
    }

    public static MetaInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (MetaInfo.class) {
                if (instance == null) {
                    instance = new MetaInfo(context);
                }
            }
        }
        return instance;
    }

    public int getSettingsVersion(String key) {
        return prefs.getInt("version_" + key, 0);
    }

    public void setSettingsVersion(String key, int version) {
        prefs.edit().putInt("version_" + key, version).apply();
    }

    public void setToken(String key, String token) {
        prefs.edit().putString("token_" + key, token).apply();
    }

    /** True when the values stored for this class came with a different token than the one given. */
    public boolean needUpdate(String key, String token) {
        return !prefs.getString("token_" + key, "").equals(token);
    }

    public boolean isOneSpMigrated(String key) {
        return prefs.getBoolean("one_sp_" + key, false);
    }

    public void setOneSpMigrated(String key) {
        prefs.edit().putBoolean("one_sp_" + key, true).apply();
    }
}
