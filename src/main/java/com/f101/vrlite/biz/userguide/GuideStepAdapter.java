/*
 * Binds each guide page for the ViewPager2. Every page shows the same guide title, then that
 * step's own title and message, then a picture or animation that Fresco loads from the app assets.
 * The title is a single field rather than part of each item, so setTitleRes must be called before
 * the list is set, or pages are bound with the old title.
 */
package com.f101.vrlite.biz.userguide;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.f101.vrlite.base.uicomponents.widget.CornersGifView;

import kotlin.text.StringsKt;

public final class GuideStepAdapter extends BaseQuickAdapter<NewUserGuideStep, BaseViewHolder> {

    private int titleRes;

    public GuideStepAdapter() {
        super(R.layout.userguide_viewpager_item_guide_step);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewUserGuideStep item) {
        // setText returns the holder, so the three texts are chained; a null return stops the
        // later texts from being set.
        BaseViewHolder titleHolder = holder.setText(R.id.tv_title, this.titleRes);
        if(titleHolder != null) {
            BaseViewHolder stepTitleHolder = titleHolder.setText(R.id.tv_step_title, item.getTitleRes());
            if(stepTitleHolder != null) {
                stepTitleHolder.setText(R.id.tv_step_content, item.getMsgRes());
            }
        }
        CornersGifView mGifView = (CornersGifView) holder.getView(R.id.gif_view);
        // The image is skipped if the page layout has no gif_view.
        if(mGifView == null) {
            return;
        }
        // The match is case-sensitive (ignoreCase is false), so only names ending in lower-case
        // gif autoplay; png steps load as still images.
        boolean isGif = StringsKt.endsWith(item.getRes(), "gif", false);
        mGifView.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(Uri.parse("asset:///" + item.getRes())).setAutoPlayAnimations(isGif).build());
    }

    public final void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }
}
