/*
 * Static helpers for the application object, the current process name and the debuggable flag.
 * Results are cached in static fields so later calls skip the lookup. isMainProcess depends on
 * getProcessName, which reads the process name from /proc once.
 */
package com.bytedance.apm.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class AppUtils {
    /**
     * Null means not yet computed; it is set only after a successful read of the application
     * flags.
     */
    private static Boolean sDebuglabel = null;


    public static String sProcessName;

    public static boolean sIsMainProcess;


    public static Application getApplication(Context context) {
        if (context == null) {
            return null;
        }
        // An Application is returned as-is; any other context is cast from its application
        // context.
        return (Application) (context instanceof Application ? context : context.getApplicationContext());
    }

    public static String getProcessName(int pid) {
        // The cached name is returned for any pid, so it always reflects the first pid that was
        // read.
        if (!TextUtils.isEmpty(sProcessName)) {
            return sProcessName;
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            // A null or empty result is stored too, but it fails the check above, so the next call
            // reads the file again.
            sProcessName = processName;
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when opening or reading the file threw.
        return null;
    }

    public static boolean isDebug(Context context) {
        if (sDebuglabel != null) {
            return sDebuglabel;
        }
        if (context == null) {
            return false;
        }
        try {
            ApplicationInfo info = context.getApplicationInfo();

            sDebuglabel = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            return sDebuglabel;
        } catch (Exception e) {

        }
        // Failures are not cached, so the next call tries again.
        return false;
    }

    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(android.os.Process.myPid());
        // A colon marks a secondary process such as "package:remote".
        if (processName != null && processName.contains(":")) {
            return false;
        }
        // A null name, from a failed read, is treated as not the main process.
        if (processName != null && processName.equals(context.getPackageName())) {
            return true;
        }
        return false;
    }
}
