/*
 * Shows each AboutUsBean as one row of the aboutus_options_item layout and writes only its title
 * into tv_item_content; the uri is not read here. Clicks on the ll_option_item view are reported
 * through the base adapter's child click handling, not through a listener set on each row.
 */
package com.f101.vrlite.biz.aboutus.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.f101.vrlite.biz.aboutus.R2;
import com.f101.vrlite.biz.aboutus.bean.AboutUsBean;

import java.util.List;

public final class AboutUsOptionAdapter extends BaseQuickAdapter<AboutUsBean, BaseViewHolder> {
    private final List<AboutUsBean> dataList;

    public AboutUsOptionAdapter(List<AboutUsBean> dataList) {
        super(R2.layout.aboutus_options_item, dataList);
        this.dataList = dataList;
        // Register the option row view id with the adapter
        addChildClickViewIds(R2.id.ll_option_item);
    }

    @Override
    protected void convert(BaseViewHolder commonViewHolder, AboutUsBean aboutUsItemBean) {
        ((TextView) commonViewHolder.getView(R2.id.tv_item_content)).setText(aboutUsItemBean.getTitle());
    }
}
