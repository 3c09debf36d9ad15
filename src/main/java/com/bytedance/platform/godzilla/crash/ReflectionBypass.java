/*
 * Fetches a declared field of a class by invoking Class.getDeclaredField reflectively and then
 * makes the field accessible.
 */
package com.bytedance.platform.godzilla.crash;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectionBypass {


    public static Field findDeclaredField(Class<?> clazz, String fieldName) {
        try {
            // Calls Class.getDeclaredField through reflection instead of directly
            Method getDeclaredField = Class.class.getDeclaredMethod("getDeclaredField", String.class);
            Field result = (Field) getDeclaredField.invoke(clazz, fieldName);
            result.setAccessible(true);
            return result;
        } catch (Throwable e) {
            // A failure, such as a missing field, prints a stack trace and returns null instead of
            // throwing.
            e.printStackTrace();
            return null;
        }
    }

}
