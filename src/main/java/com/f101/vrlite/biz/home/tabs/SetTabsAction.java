/*
 * A no-argument callback that replaces a TabsPagerAdapter's current tab list with a given list and
 * then notifies the adapter. invoke runs the replacement and returns Unit, so the action can be
 * handed off as a Kotlin Function0.
 */
package com.f101.vrlite.biz.home.tabs;

import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

final class SetTabsAction extends Lambda implements Function0 {
    final TabsPagerAdapter adapter;
    final List<TabType> tabs;

    SetTabsAction(TabsPagerAdapter adapter, List tabs) {
        super(0);
        this.adapter = adapter;
        this.tabs = tabs;
    }

    public final void applyTabs() {
        TabsPagerAdapter.peekCurrentTabs(this.adapter).clear();

        Iterator iterator = ((Iterable)this.tabs).iterator();
        TabsPagerAdapter target = null;

        // Appends each tab in order, so the adapter's list ends up equal to tabs, duplicates
        // included.
        for(TabsPagerAdapter current = target; iterator.hasNext(); TabsPagerAdapter.peekCurrentTabs(current).add(iterator.next())) {
            current = this.adapter;
        }

        this.adapter.notifyDataSetChanged();
    }

    public Object invoke() {
        this.applyTabs();
        return Unit.INSTANCE;
    }
}
