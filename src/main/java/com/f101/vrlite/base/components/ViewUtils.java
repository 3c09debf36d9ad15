package com.f101.vrlite.base.components;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.f101.vrlite.base.uicomponents.button.ViewExtensionsKt;

/**
 * Sets one click listener on several views of a screen.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Null views are skipped. */
    public static void setOnClickListeners(Activity activity, View.OnClickListener listener, View... views) {
        setOnClickListeners(activity, listener, false, views);
    }

    /** With debounced, clicks within 500 ms of the last accepted one are dropped. */
    public static void setOnClickListeners(Activity activity, View.OnClickListener listener, boolean debounced, View... views) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            if (debounced) {
                ViewExtensionsKt.setDebouncedClickListener(view, listener);
            } else {
                view.setOnClickListener(listener);
            }
        }
    }

    /** Looks the ids up in the fragment's view; ids it lacks are skipped. */
    public static void setOnClickListeners(Fragment fragment, View.OnClickListener listener, int... ids) {
        View root = fragment.requireView();
        for (int id : ids) {
            View view = root.findViewById(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
