/*
 * Binds each tab bean into the tab item layout, picking icon, label text and label colour from the
 * tab's selected flag. convert fetches the three views and passes them to updateIcons and
 * updateText, but only when the tab's tag is a SelectableTabTag; for any other tag it sets none of
 * them.
 */
package com.f101.vrlite.biz.depend.bottomtabs.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.f101.vrlite.biz.depend.bottomtabs.BottomTabRes;
import com.f101.vrlite.biz.depend.bottomtabs.model.SelectableTabTag;
import com.f101.vrlite.biz.depend.bottomtabs.model.TabBarBean;
import com.f101.vrlite.common.core.util.ResourceUtils;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.List;

public final class TabAdapter extends BaseQuickAdapter<TabBarBean, BaseViewHolder> {
    public TabAdapter(int layoutResId, List<TabBarBean> tabList) {
        // The incoming list is copied into a new mutable list, so the adapter's data is separate
        // from the caller's list.
        super(layoutResId, CollectionsKt.toMutableList((Collection) tabList));
    }

    /**
     * Selected tabs show the top-area image and the selected icon; unselected tabs hide the top
     * area with GONE, which also removes its space from the layout, and show the unselected icon.
     */
    private void updateIcons(boolean isSelected, ImageView topArea, ImageView iconView, SelectableTabTag tag) {
        final int res;
        if (isSelected) {
            topArea.setVisibility(View.VISIBLE);
            res = tag.getSelectedIconRes();
        } else {
            topArea.setVisibility(View.GONE);
            res = tag.getUnselectedIconRes();
        }
        iconView.setImageDrawable(ResourceUtils.getDrawable(res));
    }

    /**
     * Both the label text and its colour follow the selected flag, so a tab can carry different
     * selected and unselected names.
     */
    private void updateText(boolean isSelected, TextView nameView, SelectableTabTag tag) {
        final int color;
        if (isSelected) {
            nameView.setText(tag.getTabSelectedName());
            color = BottomTabRes.ColorRes.bottomtab_text_selected;
        } else {
            nameView.setText(tag.getTabUnselectedName());
            color = BottomTabRes.ColorRes.bottomtab_text_unselected;
        }
        nameView.setTextColor(ResourceUtils.getColor(color));
    }

    @Override
    protected void convert(BaseViewHolder holder, TabBarBean item) {
        final ImageView iconView = holder.getView(BottomTabRes.Id.iv_tab_icon);
        final TextView nameView = holder.getView(BottomTabRes.Id.tv_tab_name);
        final ImageView topArea = holder.getView(BottomTabRes.Id.iv_top_area);

        // The cast in the two calls below is only reached after this instanceof check, so other
        // tag types never throw here.
        if (item.getTab() instanceof SelectableTabTag) {
            updateIcons(item.isSelected(), topArea, iconView, (SelectableTabTag) item.getTab());
            updateText(item.isSelected(), nameView, (SelectableTabTag) item.getTab());
        }
    }
}
