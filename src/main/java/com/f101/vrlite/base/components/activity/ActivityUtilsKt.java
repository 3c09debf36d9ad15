/*
 * Returns true when the given activity is finishing or already destroyed.
 */
package com.f101.vrlite.base.components.activity;

import android.app.Activity;

public final class ActivityUtilsKt {
    public static final boolean isDestroyedOrFinishing(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
