/*
 * Holds a point cloud id and the local path of its preview ply file, compared, hashed and printed
 * by both fields.
 */
package com.f101.vrlite.biz.center.vrstoremanager.request;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewPlyLocalPathRequest {

    private long pointCloudId;
    private String previewPlyLocalPath;

    public final long getPointCloudId() {
        return this.pointCloudId;
    }

    public final String getPreviewPlyLocalPath() {
        return this.previewPlyLocalPath;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof PreviewPlyLocalPathRequest)) return false;
        final PreviewPlyLocalPathRequest previewPlyLocalPathRequest = (PreviewPlyLocalPathRequest) object;
        if (this.pointCloudId != previewPlyLocalPathRequest.pointCloudId) return false;
        // Two requests with the same id where only one has a path are unequal: areEqual is true
        // for two nulls but false for null against a string.
        if (!Intrinsics.areEqual(this.previewPlyLocalPath, previewPlyLocalPathRequest.previewPlyLocalPath))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The int product wraps on overflow without error; id 100 with a null path gives 100 * 31
        // + 0 = 3100.
        return Long.hashCode(this.pointCloudId) * 31 + (this.previewPlyLocalPath == null ? 0 : this.previewPlyLocalPath.hashCode());
    }

    @Override
    public String toString() {
        return "PreviewPlyLocalPathRequest(pointCloudId=" + this.pointCloudId + ", previewPlyLocalPath=" + this.previewPlyLocalPath + ')';
    }
}
