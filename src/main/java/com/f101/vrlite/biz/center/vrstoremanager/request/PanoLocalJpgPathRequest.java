/*
 * Holds a point cloud id and a local JPG pano path; equals, hashCode and toString cover both
 * fields.
 */
package com.f101.vrlite.biz.center.vrstoremanager.request;

import kotlin.jvm.internal.Intrinsics;

public final class PanoLocalJpgPathRequest {

    private long pointCloudId;
    private String panoLocalJpgPath;

    public final long getPointCloudId() {
        return this.pointCloudId;
    }

    public final String getPanoLocalJpgPath() {
        return this.panoLocalJpgPath;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof PanoLocalJpgPathRequest)) return false;
        final PanoLocalJpgPathRequest panoLocalJpgPathRequest = (PanoLocalJpgPathRequest) object;
        // The id is compared first, so the string comparison runs only for requests with equal
        // ids.
        if (this.pointCloudId != panoLocalJpgPathRequest.pointCloudId) return false;
        if (!Intrinsics.areEqual(this.panoLocalJpgPath, panoLocalJpgPathRequest.panoLocalJpgPath))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The id hash is scaled by 31 before the path hash is added; id 1 with a null path gives 1
        // * 31 + 0 = 31.
        return Long.hashCode(this.pointCloudId) * 31 + (this.panoLocalJpgPath == null ? 0 : this.panoLocalJpgPath.hashCode());
    }

    @Override
    public String toString() {
        return "PanoLocalJpgPathRequest(pointCloudId=" + this.pointCloudId + ", panoLocalJpgPath=" + this.panoLocalJpgPath + ')';
    }
}
