/*
 * Deferred task that applies a tab selection in a TabViewModel. A tab type that is absent from the
 * current tabs is ignored. Switching to another tab sends the old tab an unselected event, then
 * sends the new tab a selected event marked by click or not, and then publishes the selection.
 * Choosing the tab that is already selected only sends a re-click event and changes no LiveData.
 */
package com.f101.vrlite.biz.depend.bottomtabs.viewmodel;

import com.f101.vrlite.biz.depend.bottomtabs.event.api.TabEventConfig;
import com.f101.vrlite.biz.depend.bottomtabs.event.api.TabEventSink;
import com.f101.vrlite.biz.depend.bottomtabs.model.TabTag;
import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SelectTabAction extends Lambda implements Function0 {
    final TabViewModel viewModel;
    final TabType tab;
    final boolean byClick;

    SelectTabAction(TabViewModel viewModel, TabType tab, boolean byClick) {
        super(0);
        this.viewModel = viewModel;
        this.tab = tab;
        this.byClick = byClick;
    }

    public final void applySelection() {
        TabTag foundTab = viewModel.findTabItem(tab);
        if (foundTab == null) {
            return;
        }

        TabTag selectedItem = viewModel.getSelectedTabItem();
        // The current item is null when selectedTab matches no tab; in that case any present tab
        // counts as a switch.
        if ((selectedItem != null ? selectedItem.getTabTag() : null) != tab) {
            TabEventSink listener = TabViewModel.getEventListener(viewModel);
            if (listener != null) {
                // This event tells the previously selected tab it lost the selection, because
                // selectedTab has not yet changed.
                listener.onTabEvent(TabViewModel.getSelectedTab(viewModel), TabEventConfig.Companion.unselected());
            }
            // This must come between the two events: the first event reads the old selectedTab and
            // the second reads the new one. Moving it up would report the new tab as unselected.
            TabViewModel.setSelectedTab(viewModel, tab);
            listener = TabViewModel.getEventListener(viewModel);
            if (listener != null) {
                listener.onTabEvent(TabViewModel.getSelectedTab(viewModel), byClick ? TabEventConfig.Companion.selectedByClick() : TabEventConfig.Companion.selectedOnly());
            }
            TabViewModel.notifySelectedTab(viewModel);
        } else {
            // The tab is already selected: report a re-click
            TabEventSink listener = TabViewModel.getEventListener(viewModel);
            if (listener != null) {
                // Example: selecting MINE while MINE is selected sends MINE a config with all
                // three flags true.
                listener.onTabEvent(tab, TabEventConfig.Companion.selectedByReClick());
            }
        }
    }

    @Override
    public Object invoke() {
        this.applySelection();
        return Unit.INSTANCE;
    }
}
