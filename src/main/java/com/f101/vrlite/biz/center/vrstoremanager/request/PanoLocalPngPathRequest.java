/*
 * Pairs a point cloud id with a local PNG pano path; two instances are equal exactly when both
 * fields match, nulls included.
 */
package com.f101.vrlite.biz.center.vrstoremanager.request;

import kotlin.jvm.internal.Intrinsics;

public final class PanoLocalPngPathRequest {

    private long pointCloudId;
    private String panoLocalPngPath;

    public final long getPointCloudId() {
        return this.pointCloudId;
    }

    public final String getPanoLocalPngPath() {
        return this.panoLocalPngPath;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // instanceof also rejects null, so equals(null) returns false without a separate check.
        if (!(object instanceof PanoLocalPngPathRequest)) return false;
        final PanoLocalPngPathRequest panoLocalPngPathRequest = (PanoLocalPngPathRequest) object;
        if (this.pointCloudId != panoLocalPngPathRequest.pointCloudId) return false;
        if (!Intrinsics.areEqual(this.panoLocalPngPath, panoLocalPngPathRequest.panoLocalPngPath))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit id into an int by XORing its halves; id 4294967296 folds
        // to 1, so with a null path the hash is 31.
        return Long.hashCode(this.pointCloudId) * 31 + (this.panoLocalPngPath == null ? 0 : this.panoLocalPngPath.hashCode());
    }

    @Override
    public String toString() {
        return "PanoLocalPngPathRequest(pointCloudId=" + this.pointCloudId + ", panoLocalPngPath=" + this.panoLocalPngPath + ')';
    }
}
