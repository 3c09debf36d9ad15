// Stand-in for the crash SDK (npth)'s process-wide environment: the app context and common params.
package com.bytedance.crash;

import android.content.Context;

import java.io.File;

public final class CrashEnvironment {
    private static Context context;
    private static ICommonParams commonParams;

    private CrashEnvironment() {
    }

    static void init(Context ctx, ICommonParams params) {
        context = ctx != null && ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        commonParams = params;
    }

    public static Context getContext() {
        return context;
    }

    public static ICommonParams getCommonParams() {
        return commonParams;
    }

    /** Directory the reports are written to: files/npth/reports. */
    public static File getReportDir() {
        File dir = new File(context.getFilesDir(), "npth/reports");
        dir.mkdirs();
        return dir;
    }
}
