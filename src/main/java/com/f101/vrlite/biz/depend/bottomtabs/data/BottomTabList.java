/*
 * Builds the fixed bottom tab set. Each instance fills its own list with the two shared static tab
 * descriptors, home then mine, and sorts it with TabOrderComparator so HOME comes first. getTabs
 * hands out that same list rather than a copy, so TabViewModel reads and shares it directly.
 */
package com.f101.vrlite.biz.depend.bottomtabs.data;

import com.f101.vrlite.biz.depend.bottomtabs.R;
import com.f101.vrlite.biz.depend.bottomtabs.model.SelectableTabTag;
import com.f101.vrlite.biz.depend.bottomtabs.model.TabTag;
import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class BottomTabList {

    public static final Companion Companion = new Companion(null);

    private final static SelectableTabTag homeTab = new SelectableTabTag(TabType.HOME, R.drawable.bottomtabs_icon_home_page_selected, R.drawable.bottomtabs_icon_home_page_unselected,
            "首页", "首页");

    private final static SelectableTabTag mineTab = new SelectableTabTag(TabType.MINE, R.drawable.bottomtabs_icon_mine_page_selected, R.drawable.bottomtabs_icon_mine_page_unselected,
            "我的", "我的");

    /**
     * Each instance has its own list, but the tab descriptors in it are static and shared by every
     * BottomTabList.
     */
    private final List<TabTag> tabs = new ArrayList<>();
    private final Comparator<TabTag> comparator = new TabOrderComparator();

    public BottomTabList() {
        tabs.add(homeTab);
        tabs.add(mineTab);
        // Sort the tabs by their fixed order
        CollectionsKt.sortWith(tabs, comparator);
    }

    /**
     * Returns the internal mutable list itself, so changes made through it alter this instance's
     * tabs.
     */
    public final List<TabTag> getTabs() {
        return tabs;
    }

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
