package com.f101.vrlite.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one place the app and its bundled SDKs open a named preferences file.
 */
public final class AppPreferences {
    private AppPreferences() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
