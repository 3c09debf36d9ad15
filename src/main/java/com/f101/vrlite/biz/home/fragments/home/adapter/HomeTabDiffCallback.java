/*
 * Tells the list's diff step which old and new rows are the same space and whether a matched row
 * must be redrawn. A row counts as the same space when both its creation time and its space id
 * match. Contents count as the same when the name, status, preview URI, upload progress and cover
 * image all match. For web cover images, only the URI paths are compared.
 */
package com.f101.vrlite.biz.home.fragments.home.adapter;

import android.net.Uri;

import androidx.recyclerview.widget.DiffUtil;

import com.f101.vrlite.biz.home.fragments.home.bean.SpaceInfoBean;

import java.util.Objects;

/**
 * 视图复用逻辑处理
 */
public final class HomeTabDiffCallback extends DiffUtil.ItemCallback<SpaceInfoBean> {
    HomeTabDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(
            SpaceInfoBean oldItem,
            SpaceInfoBean newItem
    ) {
        return oldItem.getSpaceCreateTime() == newItem.getSpaceCreateTime()
                && Objects.equals(oldItem.getSpaceId(), newItem.getSpaceId());
    }

    @Override
    public boolean areContentsTheSame(
            SpaceInfoBean oldItem,
            SpaceInfoBean newItem
    ) {
        boolean isSame =
                Objects.equals(oldItem.getSpaceName(), newItem.getSpaceName())
                        && oldItem.getProjectStatus() == newItem.getProjectStatus()
                        && Objects.equals(oldItem.getPreviewUri(), newItem.getPreviewUri())
                        && oldItem.getUploadProgress() == newItem.getUploadProgress();
        // When both covers are http addresses, only the parsed paths are compared. Two addresses
        // that differ only in host or query string then count as the same image, and the row is
        // not redrawn.
        if (oldItem.getHeadImageUri().startsWith("http") && newItem.getHeadImageUri().startsWith("http")) {
            Uri oldUri = Uri.parse(oldItem.getHeadImageUri());
            Uri newUri = Uri.parse(newItem.getHeadImageUri());
            return isSame && Objects.equals(oldUri.getPath(), newUri.getPath());
        } else {
            return isSame && Objects.equals(oldItem.getHeadImageUri(), newItem.getHeadImageUri());
        }
    }
}
