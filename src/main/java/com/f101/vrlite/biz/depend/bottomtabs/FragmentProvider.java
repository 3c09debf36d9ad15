/*
 * A Function0 that always returns the fragment it was built with. BottomTabFragment passes itself,
 * which scopes the tab view model to its store.
 */
package com.f101.vrlite.biz.depend.bottomtabs;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
	final Fragment fragment;

	public FragmentProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	public final Fragment getFragment() {
		return this.fragment;
	}

	public Fragment invoke() {
		return this.getFragment();
	}
}
