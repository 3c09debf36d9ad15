/*
 * Value holder that pairs a point cloud id with a local depth file path; equality, hashing and
 * text form are all derived from both fields.
 */
package com.f101.vrlite.biz.center.vrstoremanager.request;

import kotlin.jvm.internal.Intrinsics;

public final class DepthLocalPathRequest {

    private long pointCloudId;
    private String depthLocalPath;

    public final long getPointCloudId() {
        return this.pointCloudId;
    }

    public final String getDepthLocalPath() {
        return this.depthLocalPath;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof DepthLocalPathRequest)) return false;
        final DepthLocalPathRequest depthLocalPathRequest = (DepthLocalPathRequest) object;
        if (this.pointCloudId != depthLocalPathRequest.pointCloudId) return false;
        // Intrinsics.areEqual treats two null paths as equal, so requests with the same id and no
        // path match.
        if (!Intrinsics.areEqual(this.depthLocalPath, depthLocalPathRequest.depthLocalPath)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null path contributes 0: for id 5 and no path the hash is 5 * 31 + 0 = 155.
        return Long.hashCode(this.pointCloudId) * 31 + (this.depthLocalPath == null ? 0 : this.depthLocalPath.hashCode());
    }

    @Override
    public String toString() {
        return "DepthLocalPathRequest(pointCloudId=" + this.pointCloudId + ", depthLocalPath=" + this.depthLocalPath + ')';
    }
}
