/*
 * Contract for a factory that names the bottom tab it serves and builds that tab's fragment.
 */
package com.f101.vrlite.biz.home.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;

public interface FragmentCreator {
    public TabType getTab();

    public Fragment createFragment(Context context);
}
