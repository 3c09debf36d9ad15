/*
 * Immutable pair of a point cloud id and the remote URI of its depth data, compared, hashed and
 * printed by both fields.
 */
package com.f101.vrlite.biz.center.vrstoremanager.request;

import kotlin.jvm.internal.Intrinsics;

public final class DepthRemoteUriRequest {

    private final long pointCloudId;
    private final String depthRemoteUri;

    public DepthRemoteUriRequest(long pointCloudId, String depthRemoteUri) {
        // Rejects a null URI at construction, so later methods can read depthRemoteUri without
        // null checks.
        Intrinsics.checkNotNullParameter(depthRemoteUri, "depthRemoteUri");
        this.pointCloudId = pointCloudId;
        this.depthRemoteUri = depthRemoteUri;
    }

    public final long getPointCloudId() {
        return this.pointCloudId;
    }

    public final String getDepthRemoteUri() {
        return this.depthRemoteUri;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof DepthRemoteUriRequest)) return false;
        final DepthRemoteUriRequest depthRemoteUriRequest = (DepthRemoteUriRequest) object;
        if (this.pointCloudId != depthRemoteUriRequest.pointCloudId) return false;
        if (!Intrinsics.areEqual(this.depthRemoteUri, depthRemoteUriRequest.depthRemoteUri)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // No null guard is needed because the constructor forbids null; for id 2 and a URI whose
        // hash is h the result is 2 * 31 + h = 62 + h.
        return Long.hashCode(this.pointCloudId) * 31 + this.depthRemoteUri.hashCode();
    }

    @Override
    public String toString() {
        return "DepthRemoteUriRequest(pointCloudId=" + this.pointCloudId + ", depthRemoteUri=" + this.depthRemoteUri + ')';
    }
}
