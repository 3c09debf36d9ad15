// Stands for the network SDK's process helper (no registry serves it).
package com.bytedance.frameworks.baselib.network.http.util;

import android.app.Application;
import android.content.Context;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    /** Whether this is the app's main process (the process named after the package). */
    public static boolean isMainProcess(Context context) {
        String name = Application.getProcessName();
        return name == null || context.getPackageName().equals(name);
    }
}
