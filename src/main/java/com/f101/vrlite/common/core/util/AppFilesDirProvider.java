package com.f101.vrlite.common.core.util;

import android.content.Context;

import g.g.b.Intrinsics;

import java.io.File;

public final class AppFilesDirProvider {
    public static final AppFilesDirProvider instance;

    private AppFilesDirProvider() {
    }

    static {
        instance = new AppFilesDirProvider();
    }

    public final File getFilesDir(Context context) {
        Intrinsics.e(context, "context");
        File filesDir = context.getFilesDir();
        Intrinsics.c(filesDir, "context.filesDir");
        return filesDir;
    }
}
