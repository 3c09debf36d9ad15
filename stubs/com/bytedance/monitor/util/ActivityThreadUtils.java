// Stand-in for the monitor SDK's access to android.app.ActivityThread and its main handler (mH).
package com.bytedance.monitor.util;

import com.bytedance.monitor.collector.reflect.ReflectUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityThreadUtils {
    private ActivityThreadUtils() {
    }

    public static Object getActivityThread() throws Exception {
        Class<?> clazz = Class.forName("android.app.ActivityThread");
        Method m = clazz.getDeclaredMethod("currentActivityThread");
        m.setAccessible(true);
        return m.invoke(null);
    }

    public static Object getMainHandler() throws Exception {
        Object thread = getActivityThread();
        Field f = ReflectUtils.getDeclaredFieldSafe(thread.getClass(), "mH");
        return f.get(thread);
    }
}
