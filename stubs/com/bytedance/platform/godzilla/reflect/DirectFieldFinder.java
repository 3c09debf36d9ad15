// Stand-in for the godzilla SDK's plain field lookup: walks the class and its superclasses.
package com.bytedance.platform.godzilla.reflect;

import java.lang.reflect.Field;

public final class DirectFieldFinder {
    private DirectFieldFinder() {
    }

    public static Field findField(Class<?> clazz, String name) {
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
