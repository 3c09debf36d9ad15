/*
 * Supplies the settings library with KevaSharedPreferences instances instead of platform shared
 * preferences.
 */
package com.f101.vrlite.common.settings.init;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.news.common.settings.api.SharedPreferencesService;
import com.f101.vrlite.common.prefs.KevaSharedPreferences;


public final class SharedPreferencesFactory implements SharedPreferencesService {

    @Override
    public SharedPreferences getSharedPreferences(Context context, String name, int mode, boolean inMainProcess) {
        Intrinsics.checkNotNullParameter(name, "name");
        // The context and process flag are ignored; each call creates a new instance from the name
        // and the caller's mode.
        return new KevaSharedPreferences(name, mode);
    }
}
