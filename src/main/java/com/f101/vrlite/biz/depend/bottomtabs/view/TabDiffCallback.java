/*
 * Tells the list differ when two tab beans match, using their equals for both identity and
 * contents, so any changed field makes the differ treat the tab as a different item.
 */
package com.f101.vrlite.biz.depend.bottomtabs.view;

import androidx.recyclerview.widget.DiffUtil;

import com.f101.vrlite.biz.depend.bottomtabs.model.TabBarBean;

import kotlin.jvm.internal.Intrinsics;

public final class TabDiffCallback extends DiffUtil.ItemCallback<TabBarBean> {

    TabDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(TabBarBean oldItem, TabBarBean newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(TabBarBean oldItem, TabBarBean newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
