// Stands for the TTWebView kernel SDK's process helper (no registry serves it).
package com.bytedance.lynx.webview.util;

import android.app.Application;
import android.content.Context;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static String getProcessName(Context context) {
        String name = Application.getProcessName();
        return name != null ? name : context.getPackageName();
    }

    /** Whether this is the app's main process (the process named after the package). */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }
}
