package com.f101.vrlite.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's named preference files. The three names are the ones the callers use; all open the
 * same platform SharedPreferences file for the name.
 */
public final class AppPreferences {
    private AppPreferences() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    public static SharedPreferences getPreferences(Context context, String name, int mode) {
        return getSharedPreferences(context, name, mode);
    }

    public static SharedPreferences getPrefs(Context context, String name, int mode) {
        return getSharedPreferences(context, name, mode);
    }
}
