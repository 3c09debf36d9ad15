package com.bytedance.news.common.settings.internal;

import android.content.Context;

/** Stand-in for the remote settings SDK: the context the SDK was configured with. */
public final class GlobalConfig {
    private static volatile Context context;

    private GlobalConfig() {
    }

    public static void setContext(Context value) {
        context = value;
    }

    public static Context getContext() {
        return context;
    }
}
