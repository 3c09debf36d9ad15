package com.bytedance.common.utility;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

/**
 * Stand-in for the view helpers of the bytedance common utility library (UIUtils).
 */
public final class UIUtils {
    private UIUtils() {
    }

    public static float dip2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static void displayToast(Context context, int resId) {
        if (context != null) {
            android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /** Position of child's top-left corner in ancestor's coordinates, or null if child is not inside it. */
    public static int[] getLocationInAncestor(View child, View ancestor) {
        int x = 0;
        int y = 0;
        View view = child;
        while (view != ancestor) {
            x += view.getLeft();
            y += view.getTop();
            ViewParent parent = view.getParent();
            if (!(parent instanceof View)) {
                return null;
            }
            view = (View) parent;
            if (view != ancestor) {
                x -= view.getScrollX();
                y -= view.getScrollY();
            }
        }
        return new int[]{x, y};
    }
}
