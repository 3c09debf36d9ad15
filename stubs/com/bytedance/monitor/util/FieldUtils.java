// Stand-in for the monitor SDK's field lookup below API 28: plain getDeclaredField up the class chain.
package com.bytedance.monitor.util;

import java.lang.reflect.Field;

public final class FieldUtils {
    private FieldUtils() {
    }

    public static Field getField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignore) {
            }
        }
        return null;
    }
}
