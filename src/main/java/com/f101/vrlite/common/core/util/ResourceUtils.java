/*
 * Static helpers that read colors and drawables from the application obtained through
 * AppContextLocator, and that convert dp to pixels using the display density. The color and
 * drawable lookups use the newer Context call when the API level allows it and fall back to the
 * Resources call otherwise.
 */
package com.f101.vrlite.common.core.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.f101.vrlite.common.core.context.impl.AppContextLocator;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceUtils {
   public static final int getColor(int resId) {
      int color;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         // Context.getColor on API 23+ applies the context theme; the older Resources.getColor
         // does not.
         color = AppContextLocator.getAppContext().getApplication().getColor(resId);
      } else {
         color = AppContextLocator.getAppContext().getApplication().getResources().getColor(resId);
      }

      return color;
   }

   public static final Drawable getDrawable(int resId) {
      Drawable drawable;
      String message;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         Drawable appDrawable = AppContextLocator.getAppContext().getApplication().getDrawable(resId);
         // A null drawable from the application context fails here with a NullPointerException
         // instead of being returned.
         Intrinsics.checkNotNull(appDrawable);
         drawable = appDrawable;
         message = "{\n        getAppContext(\u2026etDrawable(resId)!!\n    }";
      } else {
         Resources resources = AppContextLocator.getAppContext().getApplication().getResources();
         Intrinsics.checkNotNullExpressionValue(resources, "getAppContext().resources");
         drawable = resources.getDrawable(resId);
         message = "{\n        getResourceExt\u2026.getDrawable(resId)\n    }";
      }

      Intrinsics.checkNotNullExpressionValue(drawable, message);
      return drawable;
   }

   public static final float dpToPxFloat(int dp) {
      Resources resources = AppContextLocator.getAppContext().getApplication().getResources();
      Intrinsics.checkNotNullExpressionValue(resources, "getAppContext().resources");
      // The 0.5 is added but nothing is truncated, so the float keeps the half-pixel offset: 10 dp
      // at density 2.0 gives 20.5.
      return (float)dp * resources.getDisplayMetrics().density + 0.5F;
   }

   public static final int dpToPx(int dp) {
      Resources resources = AppContextLocator.getAppContext().getApplication().getResources();
      Intrinsics.checkNotNullExpressionValue(resources, "getAppContext().resources");
      // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at
      // density 1.5 is 4.5, plus 0.5 gives 5.
      return (int)((float)dp * resources.getDisplayMetrics().density + 0.5F);
   }
}
