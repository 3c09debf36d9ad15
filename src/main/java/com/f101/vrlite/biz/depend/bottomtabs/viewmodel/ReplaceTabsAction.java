/*
 * Deferred task that installs a new tab list into a TabViewModel. It swaps the tabs reference,
 * rebuilds the type list from it and publishes both through LiveData. TabViewModel posts it
 * through MainThreadRunner because LiveData.setValue needs the main thread.
 */
package com.f101.vrlite.biz.depend.bottomtabs.viewmodel;

import com.f101.vrlite.biz.depend.bottomtabs.model.TabTag;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

final class ReplaceTabsAction extends Lambda implements Function0 {
    final TabViewModel viewModel;
    final List<TabTag> tabItems;

    ReplaceTabsAction(TabViewModel viewModel, List<TabTag> tabItems) {
        super(0);
        this.viewModel = viewModel;
        this.tabItems = tabItems;
    }

    public final void applyTabs() {
        TabViewModel.setTabs(viewModel, tabItems);
        // tabEnums is cleared and refilled in place, so it stays the same list object the LiveData
        // started with and keeps no stale or duplicate types.
        TabViewModel.getTabEnums(viewModel).clear();

        for (TabTag tabTag : TabViewModel.getTabs(viewModel)) {
            TabViewModel.getTabEnums(viewModel).add(tabTag.getTabTag());
        }

        TabViewModel.notifyTabs(viewModel);
    }

    @Override
    public Object invoke() {
        this.applyTabs();
        return Unit.INSTANCE;
    }
}
