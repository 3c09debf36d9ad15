/*
 * Singleton that returns the app's internal files directory from the given Context, failing with a
 * Kotlin null check if the platform returns null.
 */
package com.f101.vrlite.common.core.util;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class AppFilesDirProvider {
    public static final AppFilesDirProvider instance;

    private AppFilesDirProvider() {
    }

    static {
        instance = new AppFilesDirProvider();
    }

    public final File getFilesDir(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        File filesDir = context.getFilesDir();
        Intrinsics.checkNotNullExpressionValue(filesDir, "context.filesDir");
        return filesDir;
    }
}
