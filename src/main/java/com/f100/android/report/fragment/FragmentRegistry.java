/*
 * Process-wide map from views to their fragments. Keys are weak and values are WeakReferences, so
 * an entry does not keep a view or a fragment alive.
 */
package com.f100.android.report.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class FragmentRegistry {
    private static final WeakHashMap<View, WeakReference<Fragment>> registry = new WeakHashMap();

    public static final WeakHashMap getRegistry() {
        return registry;
    }
}
