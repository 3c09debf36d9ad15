/*
 * Wraps a fixed fragment reference as a Kotlin no-argument function; invoke returns that same
 * fragment with no attachment check.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.components.fragment.BaseFragment;

public final class FragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final BaseFragment fragment;

    public FragmentProvider(BaseFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final BaseFragment getFragment() {
        return this.fragment;
    }

    @Override
    public Object invoke() {
        return getFragment();
    }
}
