/*
 * Pairs a point cloud id with a local ply file path and gives it value semantics over both fields.
 */
package com.f101.vrlite.biz.center.vrstoremanager.request;

import kotlin.jvm.internal.Intrinsics;

public final class PlyLocalPathRequest {

    private long pointCloudId;
    private String plyLocalPath;

    public final long getPointCloudId() {
        return this.pointCloudId;
    }

    public final String getPlyLocalPath() {
        return this.plyLocalPath;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof PlyLocalPathRequest)) return false;
        final PlyLocalPathRequest plyLocalPathRequest = (PlyLocalPathRequest) object;
        if (this.pointCloudId != plyLocalPathRequest.pointCloudId) return false;
        // Paths are compared by string content through Intrinsics.areEqual, not by reference.
        if (!Intrinsics.areEqual(this.plyLocalPath, plyLocalPathRequest.plyLocalPath)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // For id 7 and a null path the hash is 7 * 31 + 0 = 217; a non-null path adds its String
        // hash instead of 0.
        return Long.hashCode(this.pointCloudId) * 31 + (this.plyLocalPath == null ? 0 : this.plyLocalPath.hashCode());
    }

    @Override
    public String toString() {
        return "PlyLocalPathRequest(pointCloudId=" + this.pointCloudId + ", plyLocalPath=" + this.plyLocalPath + ')';
    }
}
