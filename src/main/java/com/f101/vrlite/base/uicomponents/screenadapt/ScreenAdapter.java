package com.f101.vrlite.base.uicomponents.screenadapt;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Screen adaptation tool.
 *
 * Directly modifies the {@link DisplayMetrics#density}, {@link DisplayMetrics#scaledDensity}
 * and {@link DisplayMetrics#densityDpi} of the application's and the activity's
 * {@link DisplayMetrics}.
 *
 * Additionally, on configuration changes the density and scaledDensity are recalculated for
 * the application and the current activity.
 */
public final class ScreenAdapter {
    public final static ScreenAdapter INSTANCE = new ScreenAdapter();

    /**
     * Zero means adapt() has not run yet. The first call stores the system values that later
     * ratios divide by.
     */
    private static float density = 0;
    private static float scaledDensity = 0;

    private ScreenAdapter() {}

    public static final float getScaledDensity() {
        return scaledDensity;
    }

    public static final void setScaledDensity(float scaledDensity) {
        ScreenAdapter.scaledDensity = scaledDensity;
    }

    // Uses the default design width of 375 when bit 2 of the mask is set.
    public static void adapt$default(ScreenAdapter adapter, Activity activity, float designWidthInPixels, int mask, Object unused) {
        adapter.adapt(activity, (mask & 2) != 0 ? 375.0F : designWidthInPixels);
    }

    public static final float getDensity() {
        return density;
    }

    public final void adapt(Activity activity, float designWidthInPixels) {
        Application application = activity.getApplication();
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();

        // Record the original density/scaledDensity once and listen for configuration changes.
        if (density == 0) {
            // The listener keeps this first call's design width. Later calls with another width do
            // not change what configuration changes use.
            density = displayMetrics.density;
            scaledDensity = displayMetrics.scaledDensity;

            application.registerComponentCallbacks(
                new DensityConfigListener(
                    displayMetrics,
                    designWidthInPixels,
                    application
                )
            );
        }

        // Calculate the target density to be changed.
        final float targetDensity = displayMetrics.widthPixels / designWidthInPixels;

        // Calculate scaledDensity in proportion
        final float targetScaledDensity = targetDensity * (scaledDensity / density);

        // Calculate dpi in proportion
        final int targetDpi = (int)(DisplayMetrics.DENSITY_DEFAULT * targetDensity);

        // Update displayMetrics
        displayMetrics.density = targetDensity;
        // This keeps the user's font scale. With original density 3 and scaledDensity 3.3, the 1.1
        // ratio carries over.
        displayMetrics.scaledDensity = targetScaledDensity;
        // Example: 1080 px wide with a design width of 375 gives density 2.88 and densityDpi 460,
        // so 375 dp spans the screen.
        displayMetrics.densityDpi = targetDpi;

        // The activity's metrics get the same values, so its views use the adapted density too.
        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDpi;
    }
}
