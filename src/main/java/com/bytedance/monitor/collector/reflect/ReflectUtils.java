/*
 * Finds a declared field by name and picks the lookup by platform level: when act_at_least_api_28
 * is true, getDeclaredFieldDirect is used, otherwise FieldUtils. The direct path prints the stack
 * trace and returns null when the field is missing or the call fails.
 */
package com.bytedance.monitor.collector.reflect;

import android.os.Build;

import com.bytedance.monitor.util.FieldUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectUtils {

    // Calls Class#getDeclaredField itself through reflection
    public static Field getDeclaredFieldDirect(Class<?> targetClass, String fieldName) {
        try {
            Method getDeclaredFieldMethod = Class.class.getDeclaredMethod("getDeclaredField", String.class);
            // The call is made with targetClass as receiver, so only fields declared on that class
            // are found, not inherited ones.
            Field field = (Field) getDeclaredFieldMethod.invoke(targetClass, fieldName);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    // API 28 or later, or a preview build of API 27
    public static boolean act_at_least_api_28() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return true;
        }
        // PREVIEW_SDK_INT is above zero only on preview builds, so a released API 27 device gets
        // false.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            return Build.VERSION.PREVIEW_SDK_INT > 0;
        }
        return false;
    }


    public static Field getDeclaredFieldSafe(Class<?> targetClass, String fieldName) {
        if (act_at_least_api_28()) {
            try {
                return getDeclaredFieldDirect(targetClass, fieldName);
            } catch (Throwable t) {
                return null;
            }
        } else {
            return FieldUtils.getField(targetClass, fieldName);
        }
    }
}
