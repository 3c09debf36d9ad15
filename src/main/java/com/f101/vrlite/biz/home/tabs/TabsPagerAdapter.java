/*
 * Backs a ViewPager2 with one fragment per visible bottom tab, where the visible tabs come from
 * the fixed list HOME, MINE. setTabs swaps the visible list on the main thread through
 * SetTabsAction. Positions index the visible list, while item ids index the full list, so a tab
 * keeps its id when other tabs are hidden. Fragments are built by FragmentRegistry.
 */
package com.f101.vrlite.biz.home.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;
import com.f101.vrlite.biz.home.fragments.FragmentRegistry;
import com.f101.vrlite.common.core.thread.MainThreadRunner;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TabsPagerAdapter extends FragmentStateAdapter {
    private final FragmentActivity activity;
    /**
     * This fixed order defines the item ids: HOME is 0 and MINE is 1.
     */
    private final List<TabType> allTabs;
    private final List<TabType> currentTabs;

    public static final List peekCurrentTabs(TabsPagerAdapter $this) {
        return $this.currentTabs;
    }

    public TabsPagerAdapter(FragmentActivity activity, FragmentManager fm) {
        super(fm, activity.getLifecycle());
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.activity = activity;
        this.allTabs = CollectionsKt.listOf(new TabType[]{TabType.HOME, TabType.MINE});
        this.currentTabs = new ArrayList();
    }

    public int getItemCount() {
        return this.currentTabs.size();
    }

    public final Integer getTabPosition(TabType tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Null means the tab is not visible; for example, with only MINE shown, MINE gives 0 and
        // HOME gives null.
        return this.currentTabs.contains(tab) ? Integer.valueOf(this.currentTabs.indexOf(tab)) : null;
    }

    public final void setTabs(List<? extends TabType> tabs) {
        Intrinsics.checkNotNullParameter(tabs, "tabs");
        MainThreadRunner.instance.runOnMainThread(new SetTabsAction(this, tabs));
    }

    public boolean containsItem(long itemId) {
        // Rejects -1, the value indexOf gives for an unknown tab, and any id of allTabs.size() or
        // more.
        return itemId != -1 && ((int) itemId) < this.allTabs.size();
    }

    public long getItemId(int position) {
        // With the visible list [MINE], position 0 maps to id 1.
        return (long) this.allTabs.indexOf(this.currentTabs.get(position));
    }

    public Fragment createFragment(int position) {
        if (position > this.currentTabs.size()) {
            throw new ArrayIndexOutOfBoundsException("position index out of range");
        }
        else if (!this.allTabs.contains(this.currentTabs.get(position))) {
            throw new IllegalArgumentException("tag is not legal");
        } else {
            Fragment fragment = FragmentRegistry.INSTANCE.getFragment(this.activity, (TabType) this.currentTabs.get(position));
            if (fragment != null) {
                return fragment;
            } else {
                throw new NullPointerException("fragment no instance");
            }
        }
    }
}
