// Stand-in for the crash SDK's process name lookup: the running-process entry for this pid, else
// /proc/self/cmdline.
package com.bytedance.crash.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class ProcessUtil {
    private static String processName;

    private ProcessUtil() {
    }

    public static String getProcessName(Context context) {
        if (processName != null) {
            return processName;
        }
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am != null ? am.getRunningAppProcesses() : null;
            if (list != null) {
                int pid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == pid) {
                        return processName = info.processName;
                    }
                }
            }
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            int n = in.read(buf);
            int end = 0;
            while (end < n && buf[end] != 0) {
                end++;
            }
            if (end > 0) {
                return processName = new String(buf, 0, end, StandardCharsets.UTF_8).trim();
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        return name == null || !name.contains(":");
    }
}
