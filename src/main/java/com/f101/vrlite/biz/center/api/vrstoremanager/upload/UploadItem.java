/*
 * An immutable value holding a space's creation time, its upload state, an optional error message
 * and a progress number. Equality, hashing and toString cover all four fields, and a null error
 * message is handled in each of them. A second constructor takes a bit mask that can force the
 * error message to null.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.upload;

import com.f101.vrlite.common.upload.status.UploadState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 上传相关的基本信息 Item
 */

public final class UploadItem {

    private final long spaceCreateTime; // 空间创建时间
    private final UploadState uploadState; // 和上传相关的状态
    private final String errorMsg; // 错误信息
    private final int uploadProgress;// 上传进度

    /**
     * No argument is checked, and the hashCode below needs uploadState to be non-null.
     */
    public UploadItem(long spaceCreateTime, UploadState uploadState, String errorMsg, int uploadProgress) {
        super();
        this.spaceCreateTime = spaceCreateTime;
        this.uploadState = uploadState;
        this.errorMsg = errorMsg;
        this.uploadProgress = uploadProgress;
    }

    /**
     * If bit 4 of i is set, errorMsg is replaced by null. For example, i = 4 gives a null message,
     * while i = 0 keeps the one passed in. Other bits are ignored.
     */
    public UploadItem(long spaceCreateTime, UploadState uploadState, String errorMsg, int uploadProgress, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(spaceCreateTime, uploadState, (i & 4) != 0 ? null : errorMsg, uploadProgress);
    }

    public long getSpaceCreateTime() {
        return spaceCreateTime;
    }

    public UploadState getUploadState() {
        return uploadState;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadItem)) {
            return false;
        }
        UploadItem uploadItem = (UploadItem) other;
        if (this.spaceCreateTime != uploadItem.spaceCreateTime) {
            return false;
        }
        if (this.uploadState != uploadItem.uploadState) {
            return false;
        }
        // This is a null-safe comparison, so two null messages are equal.
        if (!Intrinsics.areEqual(this.errorMsg, uploadItem.errorMsg)) {
            return false;
        }
        return this.uploadProgress == uploadItem.uploadProgress;
    }

    public int hashCode() {
        // A null errorMsg adds 0. uploadState is hashed directly, so a null state would throw
        // here.
        return (((((Long.hashCode(this.spaceCreateTime) * 31) + this.uploadState.hashCode()) * 31) + (this.errorMsg == null ? 0 : this.errorMsg.hashCode())) * 31) + Integer.hashCode(this.uploadProgress);
    }

    public String toString() {
        return "UploadItem(spaceCreateTime=" + this.spaceCreateTime + ", uploadState=" + this.uploadState + ", errorMsg=" + this.errorMsg + ", uploadProgress=" + this.uploadProgress + ')';
    }
}
