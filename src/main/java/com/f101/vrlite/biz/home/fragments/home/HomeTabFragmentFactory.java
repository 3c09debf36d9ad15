/*
 * Supplies the home tab's fragment for the bottom tab bar: getTab reports the HOME tab type, and
 * createFragment returns a new HomeTabFragment on each call, without using the passed context.
 */
package com.f101.vrlite.biz.home.fragments.home;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;
import com.f101.vrlite.biz.home.fragments.FragmentCreator;
import com.f101.vrlite.biz.home.fragments.home.view.HomeTabFragment;

/**
 * 创建首页片段的构造类
 */
public final class HomeTabFragmentFactory implements FragmentCreator {
    @Override
    public TabType getTab() {
        return TabType.HOME;
    }

    @Override
    public Fragment createFragment(Context context) {
        return new HomeTabFragment();
    }
}
