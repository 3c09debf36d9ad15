/*
 * Binds OptionData rows to the mine tab list. BaseQuickAdapter inflates one option layout per row
 * and calls convert for each visible item. Clicks on the option container go through the adapter's
 * child click listener rather than its item click listener.
 */
package com.f101.vrlite.biz.home.fragments.mine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.f101.vrlite.biz.home.HomeResources;
import com.f101.vrlite.biz.home.fragments.mine.model.OptionData;

import java.util.List;

public final class MineTabAdapter extends BaseQuickAdapter<OptionData, BaseViewHolder> {
    private final List<OptionData> options;

    public MineTabAdapter(List<OptionData> dataList) {
        // The list given here becomes the adapter's backing data.
        super(HomeResources.LayoutRes.home_item_minetab_options, dataList);

        this.options = dataList;

        // Registers the row container so clicks on it reach whatever child click listener the
        // fragment sets.
        addChildClickViewIds(HomeResources.IdRes.ll_option_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, OptionData item) {
        TextView content = holder.getView(HomeResources.IdRes.tv_item_content);
        TextView data = holder.getView(HomeResources.IdRes.tv_item_data);

        content.setText(item.getTitle());
        data.setText(item.getData());
    }
}
