/*
 * Zero-argument function that always returns the fragment given at construction, for use wherever
 * a Function0 producing that fragment is expected.
 */
package com.f101.vrlite.biz.capture.view.floor;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;
    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @NotNull
    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
