// Stand-in for the godzilla SDK's reflection helper: invokes a named method through java.lang.reflect.
package com.bytedance.platform.godzilla.reflect;

import java.lang.reflect.Method;

public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    /** Calls the method called name on target (a Class for static methods), matching by name and arity. */
    public static Object invoke(Object target, String name, Object[] args) throws Exception {
        Class<?> clazz = target instanceof Class ? (Class<?>) target : target.getClass();
        Object receiver = target instanceof Class ? null : target;
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    m.setAccessible(true);
                    return m.invoke(receiver, args);
                }
            }
        }
        throw new NoSuchMethodException(clazz.getName() + "." + name);
    }
}
