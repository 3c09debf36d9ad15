package com.bralelor.camera.library.version;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.f101.vrlite.common.prefs.AppPreferences;

/**
 * Stores current and latest version strings in shared preferences.
 */
public class VersionStore {
    /**
     * Created once; only the context from the first getInstance call is used.
     */
    private static VersionStore instance;
    private SharedPreferences preferences;

    private VersionStore(Context context) {
        this.preferences = AppPreferences.getSharedPreferences(context, "hz_camera_info", Context.MODE_PRIVATE);
    }

    public static VersionStore getInstance(Context context) {
        synchronized (VersionStore.class) {
            if (instance == null) {
                instance = new VersionStore(context);
            }
        }
        return instance;
    }

    /**
     * A null or empty prefix counts as "", and a null or empty suffix yields "" whatever the
     * prefix. For example, ("hzcamera_version_current_", "cam") gives
     * "hzcamera_version_current_cam".
     */
    private String buildKey(String prefix, String suffix) {
        if (TextUtils.isEmpty(prefix)) {
            prefix = "";
        }
        String key = "";
        if (!TextUtils.isEmpty(suffix)) {
            key = prefix + suffix;
        }
        return key;
    }

    /**
     * Gets the stored current version for the given name.
     *
     * @param name The name the version is stored under.
     * @return The current version, or an empty string if not found.
     */
    public String getCurrentVersion(String name) {
        // Every null or empty name maps to the same empty key, which current and latest values
        // then share.
        String key = buildKey("hzcamera_version_current_", name);
        return preferences.getString(key, "");
    }

    /**
     * Stores the current version for the given name.
     *
     * @param name    The name the version is stored under.
     * @param version The new current version.
     */
    public void setCurrentVersion(String name, String version) {
        // apply writes to disk asynchronously; reads through the same preferences see the new
        // value at once.
        SharedPreferences.Editor editor = preferences.edit();
        String key = buildKey("hzcamera_version_current_", name);
        editor.putString(key, version);
        editor.apply();
    }

    /**
     * Gets the stored latest version for the given name.
     *
     * @param name The name the version is stored under.
     * @return The latest version, or an empty string if not found.
     */
    public String getLatestVersion(String name) {
        String key = buildKey("hzcamera_version_latest_", name);
        return preferences.getString(key, "");
    }

    /**
     * Stores the latest version for the given name.
     *
     * @param name    The name the version is stored under.
     * @param version The new latest version.
     */
    public void setLatestVersion(String name, String version) {
        SharedPreferences.Editor editor = preferences.edit();
        String key = buildKey("hzcamera_version_latest_", name);
        editor.putString(key, version);
        editor.apply();
    }
}
