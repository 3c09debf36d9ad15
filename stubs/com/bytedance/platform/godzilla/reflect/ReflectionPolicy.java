// Stand-in for the godzilla SDK's switch that chooses the reflective (hidden-API bypass) lookup.
package com.bytedance.platform.godzilla.reflect;

import android.os.Build;

public final class ReflectionPolicy {
    private static Boolean enabled;

    private ReflectionPolicy() {
    }

    /** On by default from API 28, where hidden fields need the reflective path. */
    public static boolean isEnabled() {
        return enabled != null ? enabled : Build.VERSION.SDK_INT >= 28;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
