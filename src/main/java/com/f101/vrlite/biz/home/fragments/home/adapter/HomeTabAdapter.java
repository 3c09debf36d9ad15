/*
 * Binds each SpaceInfoBean to one card of the home list, showing its cover image, name, status
 * icon and text, creation date and upload progress. Each time a row is bound, convert looks up the
 * card's views and runs the bind helpers. The constructor sets a diff callback, so list updates
 * through the adapter's diff path redraw only rows whose shown fields changed. The image view
 * keeps the last URI it was given as its tag, and that tag is shared state across rebinds of a
 * recycled card.
 */
package com.f101.vrlite.biz.home.fragments.home.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus;
import com.f101.vrlite.biz.home.R;
import com.f101.vrlite.biz.home.fragments.home.bean.SpaceInfoBean;
import com.f101.vrlite.common.core.util.DateFormatter;
import com.f101.vrlite.common.core.util.FileUtils;
import com.f101.vrlite.common.core.util.ResourceUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public final class HomeTabAdapter extends BaseQuickAdapter<SpaceInfoBean, BaseViewHolder> {

    /**
     * The list is handed to the base adapter, which uses it as the row data; all rows inflate the
     * same item layout.
     */
    public HomeTabAdapter(List<SpaceInfoBean> dataList) {
        super(R.layout.home_hometab_vr_item, dataList);
        // Registers the card container for child clicks, so the adapter's child click listener
        // fires when a whole card is tapped.
        addChildClickViewIds(R.id.fl_item_container);
        setDiffCallback();
    }

    /**
     * Several states share an icon: UPLOADING and RESOLVING show the processing icon, SHOOTING and
     * IDLE the shooting icon, and UPLOAD_FAILED, RESOLVED_FAILED and ILLEGAL_STATE the failed
     * icon.
     */
    private void bindStatus(
            ImageView ivStatus,
            TextView tvStatus,
            SpaceWorkStatus status
    ) {
        switch (status) {
            case PUBLISHED:
                ivStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.home_icon_item_status_published));
                break;
            case UPLOADING:
                ivStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.home_icon_item_status_processing));
                break;
            case SHOOTING:
                ivStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.home_icon_item_status_shooting));
                break;
            case IDLE:
                ivStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.home_icon_item_status_shooting));
                break;
            case UPLOAD_FAILED:
                ivStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.home_icon_item_status_failed));
                break;
            case RESOLVING:
                ivStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.home_icon_item_status_processing));
                break;
            case RESOLVED_SUCCESS:
                ivStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.home_icon_item_status_success));
                break;
            case RESOLVED_FAILED:
                ivStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.home_icon_item_status_failed));
                break;
            case ILLEGAL_STATE:
                ivStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.home_icon_item_status_failed));
                break;
            default:
                break;
        }
        // The label comes from the status itself, so it is set for every status, including those
        // that fall to default.
        tvStatus.setText(status.getStatusName());
    }

    private void bindProgress(
            ProgressBar pgProgress,
            int progress
    ) {
        // The bar shows only while a transfer is part way done: 0 and 100 both hide it, so a
        // finished upload leaves no full bar behind.
        if (progress >= 1 && progress <= 99) {
            pgProgress.setVisibility(View.VISIBLE);
            pgProgress.setProgress(progress);
        } else {
            // Out-of-range values are clamped before hiding, e.g. 150 becomes 100 and -5 becomes
            // 0, so the bar never holds a value outside 0 to 100.
            pgProgress.setProgress(Math.min(Math.max(progress, 0), 100));
            pgProgress.setVisibility(View.GONE);
        }
    }

    private void bindCreateTime(
            TextView tvCreateTime,
            long createTime
    ) {
        // The stored time is multiplied by 1000, as from seconds to milliseconds, before being
        // formatted as year.month.day.
        tvCreateTime.setText(DateFormatter.instance.formatTime(createTime * 1000L, "yyyy.MM.dd"));
    }

    private void bindTitle(
            TextView textView,
            String title
    ) {
        textView.setText(title);
    }

    /**
     * 当图片路径是/data开头，是本地生成的文件路径，需要用file://拼接后再渲染
     */
    private void bindImage(
            SimpleDraweeView sdvImage,
            String path
    ) {
        String imageUri;
        if (path.startsWith("/data")) {
            // A local file that does not exist is set as an empty URI, so the view clears the
            // image it showed before.
            if (!FileUtils.isFile(path)) {
                imageUri = "";
            } else {
                imageUri = "file://" + path;
            }
        } else if (path.startsWith("http")) {
            imageUri = path;
        } else {
            imageUri = "";
        }
        // The tag holds the URI this view last loaded, so rebinding a card with the same image
        // skips setImageURI and does not restart the load.
        if (!imageUri.equals(sdvImage.getTag())) {
            sdvImage.setImageURI(imageUri);
            sdvImage.setTag(imageUri);
        }
    }

    /**
     * Installs HomeTabDiffCallback, which decides which rows are the same space and which need
     * redrawing.
     */
    private void setDiffCallback() {
        setDiffCallback(new HomeTabDiffCallback());
    }

    @Override
    protected void convert(
            BaseViewHolder holder,
            SpaceInfoBean item
    ) {
        // The views are fetched on every bind; the container cast is kept although the bind
        // helpers do not use it.
        FrameLayout llItem = (FrameLayout) holder.getView(R.id.fl_item_container);
        SimpleDraweeView sdvImage = (SimpleDraweeView) holder.getView(R.id.sdv_item_image);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_item_title);
        ImageView ivBgStatus = (ImageView) holder.getView(R.id.iv_bg_item_status);
        TextView tvTextStatus = (TextView) holder.getView(R.id.tv_text_item_status);
        TextView tvCreateTime = (TextView) holder.getView(R.id.tv_item_create_time);
        ProgressBar pgProgress = (ProgressBar) holder.getView(R.id.pg_uploading_progress);

        bindImage(sdvImage, item.getHeadImageUri());
        bindTitle(tvTitle, item.getSpaceName());
        bindStatus(ivBgStatus, tvTextStatus, item.getProjectStatus());
        bindCreateTime(tvCreateTime, item.getSpaceCreateTime());
        bindProgress(pgProgress, item.getUploadProgress());
    }
}
