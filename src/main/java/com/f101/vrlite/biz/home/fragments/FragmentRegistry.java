/*
 * Singleton map from TabType to FragmentCreator. A static block fills it with the home and mine
 * factories, and the map is then used to build a tab's fragment on request. getFragment looks up
 * the creator by tab and returns null when none is registered.
 */
package com.f101.vrlite.biz.home.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;
import com.f101.vrlite.biz.home.fragments.home.HomeTabFragmentFactory;
import com.f101.vrlite.biz.home.fragments.mine.MineTabFragmentFactory;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class FragmentRegistry {

    public static final FragmentRegistry INSTANCE;

    private static final HashMap creators;

    private FragmentRegistry() {
    }

    static {
        // INSTANCE and the map must both exist before registerCreator is called through INSTANCE.
        INSTANCE=new FragmentRegistry();
        creators= new HashMap<TabType, FragmentCreator>();
        FragmentRegistry $this = INSTANCE;
        FragmentCreator it = (FragmentCreator)(new HomeTabFragmentFactory());
        $this.registerCreator(it);
        $this = INSTANCE;
        it = (FragmentCreator)(new MineTabFragmentFactory());
        $this.registerCreator(it);
    }

    public final Fragment getFragment(Context context, TabType tabEnum) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tabEnum, "tabEnum");
        FragmentCreator creator = (FragmentCreator)creators.get(tabEnum);
        return creator == null ? null : creator.createFragment(context);
    }

    public final void registerCreator(FragmentCreator creator) {
        Intrinsics.checkNotNullParameter(creator, "creator");
        // The creator's own tab is the key, so registering a second creator for the same tab
        // replaces the first.
        creators.put(creator.getTab(), creator);
    }
}
