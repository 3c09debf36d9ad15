/*
 * Finds a declared field on a class, choosing the route by ReflectionPolicy.isEnabled():
 * ReflectionBypass when it is enabled, DirectFieldFinder when it is not.
 */
package com.bytedance.platform.godzilla.crash;

import com.bytedance.platform.godzilla.reflect.DirectFieldFinder;
import com.bytedance.platform.godzilla.reflect.ReflectionPolicy;

import java.lang.reflect.Field;

public final class FieldFinder {


    public static Field findField(Class<?> clazz, String name) {
        if (ReflectionPolicy.isEnabled()) {
            // On this route any failure yields null instead of an exception.
            try {
                return ReflectionBypass.findDeclaredField(clazz, name);
            } catch (Throwable ignore) {
                return null;
            }
        }
        else {
            return DirectFieldFinder.findField(clazz, name);
        }
    }

}
