/*
 * Shows a list of tab beans as one fixed row of tabs inside a RecyclerView that cannot scroll in
 * either direction. initAdapter builds the adapter, its click ids, its diff callback and a
 * staggered grid layout whose span count equals the number of tabs. updateNormalTabs later swaps
 * in new beans through the adapter's differ and rebuilds the layout only when the tab count
 * changes. initAdapter must run first, because until the adapter exists both updateNormalTabs and
 * setOnItemClickListener do nothing.
 */
package com.f101.vrlite.biz.depend.bottomtabs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.f101.vrlite.biz.depend.bottomtabs.BottomTabRes;
import com.f101.vrlite.biz.depend.bottomtabs.model.TabBarBean;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BottomTabView extends RecyclerView {

    private TabAdapter adapter;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public BottomTabView(Context context) {
        super(context);
    }

    public BottomTabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BottomTabView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public final void initAdapter(List<TabBarBean> tabList) {
        // Removing the item animator stops RecyclerView from running change animations when a
        // diffed update rebinds a tab.
        setItemAnimator(null);

        adapter = new TabAdapter(BottomTabRes.LayoutRes.nativetab_normal_item, tabList);
        if (adapter != null) {
            adapter.addChildClickViewIds(BottomTabRes.Id.ll_tabbar_item);
        }
        if (adapter != null) {
            adapter.setDiffCallback(new TabDiffCallback());
        }

        // With VERTICAL orientation each span is a column, so one span per tab puts every tab side
        // by side in a single row; for example, 4 tabs give 4 equal-width columns.
        final StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(adapter.getData().size(), StaggeredGridLayoutManager.VERTICAL) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
        setAdapter(adapter);
        setLayoutManager(layoutManager);
    }

    public final void updateNormalTabs(List<TabBarBean> tabList) {
        if (adapter != null) {
            // A different count, say 4 tabs becoming 5, needs a new layout manager with 5 spans;
            // an equal count keeps the current one.
            if (tabList.size() != adapter.getData().size()) {
                final StaggeredGridLayoutManager layoutManager =
                        new StaggeredGridLayoutManager(tabList.size(), StaggeredGridLayoutManager.VERTICAL) {
                            @Override
                            public boolean canScrollHorizontally() {
                                return false;
                            }

                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };

                setLayoutManager(layoutManager);
            }
            // The new beans are copied into a mutable list and handed to the adapter's differ,
            // which compares them with the current data through TabDiffCallback.
            adapter.setDiffNewData(CollectionsKt.toMutableList((Collection) tabList));
        }
    }

    /**
     * Despite the method name, this registers a child-click listener, so it fires for taps on the
     * ll_tabbar_item view registered in initAdapter.
     */
    public final void setOnItemClickListener(OnItemChildClickListener setOnItemChildClickListener) {
        if (adapter != null) {
            adapter.setOnItemChildClickListener(setOnItemChildClickListener);
        }
    }
}
