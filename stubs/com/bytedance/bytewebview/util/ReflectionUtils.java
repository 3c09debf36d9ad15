// Stands for ByteWebView's ReflectionUtils (SDK piece no registry serves): finds a method by name
// on the object's class or any superclass, whatever its visibility.
package com.bytedance.bytewebview.util;

import java.lang.reflect.Method;

public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    public static Method findMethod(Object target, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, parameterTypes);
            } catch (NoSuchMethodException ignored) {
                // look further up
            }
        }
        throw new NoSuchMethodException(name);
    }
}
