package com.bytedance.news.common.settings.api;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the remote settings SDK: opens the SDK's own preference files. */
public interface SharedPreferencesService {
    SharedPreferences getSharedPreferences(Context context, String name, int mode, boolean inMainProcess);
}
