package com.f101.vrlite.base.uicomponents.screenadapt;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.f101.vrlite.common.core.activity.ActivityMonitor;

public final class DensityConfigListener implements ComponentCallbacks {
    /**
     * These are the application's metrics from the first adapt(), written in place on every
     * change.
     */
    final DisplayMetrics metrics;

    final float designWidth;

    final Application application;

    DensityConfigListener(DisplayMetrics metrics, float designWidth, Application application) {
        this.metrics = metrics;
        this.designWidth = designWidth;
        this.application = application;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale > 0) {
            // Take over the current scaledDensity before calculating the new values.
            ScreenAdapter.INSTANCE.setScaledDensity(application.getResources().getDisplayMetrics().scaledDensity);
        }

        // In landscape the height in pixels is used as the screen size.
        float screenSize = (
            newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? metrics.heightPixels : metrics.widthPixels
        );

        // The final target density can be determined at this point
        float targetDensity = screenSize / designWidth;

        // Also target scaledDensity and dpi are determined them at this point
        float targetScaledDensity = targetDensity
            * (ScreenAdapter.INSTANCE.getScaledDensity() / ScreenAdapter.INSTANCE.getDensity());
        // Example: in landscape, with heightPixels 1080 and design width 375, density is 2.88 and
        // dpi is 460.
        int targetDpi = (int)(DisplayMetrics.DENSITY_DEFAULT * targetDensity);


        // Update to displayMetrics
        metrics.density = targetDensity;
        // The ratio above divides by the stored density, which is never zero here because the
        // listener is registered only after it is set.
        metrics.scaledDensity = targetScaledDensity;
        metrics.densityDpi = targetDpi;

        // Only the current activity is updated. Other live activities keep their previous values.
        Activity activity = ActivityMonitor.Companion.getInstance().getCurrentActivity();
        if (activity != null) {
            DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
            activityDisplayMetrics.density = targetDensity;
            activityDisplayMetrics.scaledDensity = targetScaledDensity;
            activityDisplayMetrics.densityDpi = targetDpi;
        }
    }

    @Override
    public void onLowMemory() {}
}
