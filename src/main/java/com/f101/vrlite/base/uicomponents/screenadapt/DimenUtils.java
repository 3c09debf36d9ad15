/*
 * Static helpers that turn dp and sp into pixels using the display metrics of the given context's
 * resources.
 */
package com.f101.vrlite.base.uicomponents.screenadapt;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DimenUtils {
    public static final DimenUtils INSTANCE = new DimenUtils();

    private DimenUtils() {

    }

    public static final int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds non-negative values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which becomes 28.
        return (int)((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static final float spToPx(Context context, float sp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        return (sp * displayMetrics.scaledDensity);
    }
}
