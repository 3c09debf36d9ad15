/*
 * Registers the mine tab with the home screen's tab set by pairing TabType.MINE with a factory
 * method that builds its fragment.
 */
package com.f101.vrlite.biz.home.fragments.mine;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;
import com.f101.vrlite.biz.home.fragments.FragmentCreator;
import com.f101.vrlite.biz.home.fragments.mine.view.MineTabFragment;

public final class MineTabFragmentFactory implements FragmentCreator {
    @Override
    public TabType getTab() {
        return TabType.MINE;
    }

    @Override
    public Fragment createFragment(Context context) {
        // Returns a new MineTabFragment on each call, so the caller decides whether to reuse or
        // cache it.
        return new MineTabFragment();
    }
}
