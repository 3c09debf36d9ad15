/*
 * Holds the bottom tab state for the UI: the list of tab descriptors, the parallel list of their
 * types and the selected type, each exposed as read-only LiveData. selectTab and loadTabs wrap the
 * change in SelectTabAction or ReplaceTabsAction and hand it to MainThreadRunner. Those actions
 * reach the private state through the static accessors at the bottom and publish through
 * notifyTabs and notifySelectedTab. An optional TabEventSink receives selection events and can be
 * cleared.
 */
package com.f101.vrlite.biz.depend.bottomtabs.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.f101.vrlite.biz.depend.bottomtabs.data.BottomTabList;
import com.f101.vrlite.biz.depend.bottomtabs.event.api.TabEventSink;
import com.f101.vrlite.biz.depend.bottomtabs.model.TabTag;
import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;
import com.f101.vrlite.common.core.thread.MainThreadRunner;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel of tabs
 */
public final class TabViewModel extends ViewModel {

    private BottomTabList tabList = new BottomTabList();

    /**
     * Starts as the BottomTabList's own list object and shares it until ReplaceTabsAction swaps
     * the reference.
     */
    private List<TabTag> tabs = tabList.getTabs();
    /**
     * Starts empty and is filled only when ReplaceTabsAction runs, so observers of types see an
     * empty list before loadTabs.
     */
    private List<TabType> tabEnums = new ArrayList<>();

    /**
     * HOME until a selection is applied; SelectTabAction reads this both before and after changing
     * it.
     */
    private TabType selectedTab = TabType.HOME;

    private final MutableLiveData<List<TabTag>> tabsLiveData = new MutableLiveData<>(tabs);
    private final MutableLiveData<List<TabType>> tabEnumsLiveData = new MutableLiveData<>(tabEnums);
    private final MutableLiveData<TabType> selectedTabLiveData = new MutableLiveData<>(selectedTab);

    private final LiveData<List<TabTag>> tabsData = tabsLiveData;
    private final LiveData<List<TabType>> tabEnumsData = tabEnumsLiveData;
    private final LiveData<TabType> selectedTabData = selectedTabLiveData;

    private TabEventSink eventListener;

    public final LiveData<List<TabTag>> getTabsLiveData() {
        return tabsData;
    }

    public final LiveData<List<TabType>> getTabEnumsLiveData() {
        return tabEnumsData;
    }

    public final LiveData<TabType> getSelectedTabLiveData() {
        return selectedTabData;
    }

    /**
     * Linear search comparing enum references. It returns the first descriptor of that type, or
     * null when none is present.
     */
    public final TabTag findTabItem(TabType tabTag) {
        Intrinsics.checkNotNullParameter(tabTag, "tabTag");
        for (TabTag tab : tabs) {
            if (tab.getTabTag() == tabTag) {
                return tab;
            }
        }
        return null;
    }

    /**
     * Republishes the list that tabs already holds. What this changes is that tabEnums gets
     * rebuilt and both LiveData values are set again.
     */
    public final void loadTabs() {
        replaceTabs(tabList.getTabs());
    }

    public final void setEventListener(TabEventSink eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * The selection and its events happen inside SelectTabAction, which runs through
     * MainThreadRunner rather than in this method.
     */
    public final void selectTab(final TabType tabTag, final boolean byClick) {
        Intrinsics.checkNotNullParameter(tabTag, "tabTag");

        MainThreadRunner.instance.runOnMainThread(new SelectTabAction(this, tabTag, byClick));
    }

    public final void clearEventListener() {
        this.eventListener = null;
    }

    private final void replaceTabs(final List<TabTag> tabItems) {
        MainThreadRunner.instance.runOnMainThread(new ReplaceTabsAction(this, tabItems));
    }

    /**
     * Both values are set with setValue, which needs the main thread; the action classes get it
     * from MainThreadRunner.
     */
    private final void postTabs() {
        tabsLiveData.setValue(tabs);
        tabEnumsLiveData.setValue(tabEnums);
    }

    private final void postSelectedTab() {
        selectedTabLiveData.setValue(selectedTab);
    }

    public final TabTag getSelectedTabItem() {
        for (TabTag tab : tabs) {
            if (tab.getTabTag() == selectedTab) {
                return tab;
            }
        }
        return null;
    }

    /**
     * Static accessors through which the action classes in this package read and change private
     * state. They skip the main-thread posting, so callers must already be on the main thread.
     */
    public static final List<TabType> getTabEnums(TabViewModel viewModel) {
        return viewModel.tabEnums;
    }

    public static final void setSelectedTab(TabViewModel viewModel, TabType tab) {
        viewModel.selectedTab = tab;
    }

    public static final void setTabs(TabViewModel viewModel, List<TabTag> tabItems) {
        viewModel.tabs = tabItems;
    }

    public static final List<TabTag> getTabs(TabViewModel viewModel) {
        return viewModel.tabs;
    }

    public static final void notifyTabs(TabViewModel viewModel) {
        viewModel.postTabs();
    }

    public static final TabEventSink getEventListener(TabViewModel viewModel) {
        return viewModel.eventListener;
    }

    public static final TabType getSelectedTab(TabViewModel viewModel) {
        return viewModel.selectedTab;
    }

    public static final void notifySelectedTab(TabViewModel viewModel) {
        viewModel.postSelectedTab();
    }
}
