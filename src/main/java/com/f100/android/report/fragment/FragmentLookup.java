/*
 * Finds the Fragment recorded for a view in FragmentRegistry's shared map. Returns null when the
 * view has no entry or when the Fragment behind the weak reference has already been collected.
 */
package com.f100.android.report.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.fragment.app.Fragment;


import java.lang.ref.WeakReference;

public final class FragmentLookup {
    public static final FragmentLookup INSTANCE = new FragmentLookup();

    private FragmentLookup() {
    }

    public static final Fragment findFragment(View view) {
        Fragment fragment;
        Intrinsics.checkNotNullParameter(view, "view");
        WeakReference<Fragment> weakReference = (WeakReference<Fragment>) FragmentRegistry.getRegistry().get(view);
        if (weakReference != null && (fragment = weakReference.get()) != null) {
            return fragment;
        }
        return null;
    }
}
