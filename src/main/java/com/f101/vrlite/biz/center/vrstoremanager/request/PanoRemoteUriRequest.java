/*
 * Immutable value that pairs a point cloud id with a remote pano URI. The constructor rejects a
 * null URI, and equality, hashing and printing use both fields.
 */
package com.f101.vrlite.biz.center.vrstoremanager.request;

import kotlin.jvm.internal.Intrinsics;

public final class PanoRemoteUriRequest {

    private final long pointCloudId;
    private final String panoRemoteUri;

    public PanoRemoteUriRequest(long pointCloudId, String panoRemoteUri) {
        // Checked before any field is set, so a null URI fails construction and no half-built
        // object is returned.
        Intrinsics.checkNotNullParameter(panoRemoteUri, "panoRemoteUri");
        this.pointCloudId = pointCloudId;
        this.panoRemoteUri = panoRemoteUri;
    }

    public final long getPointCloudId() {
        return this.pointCloudId;
    }

    public final String getPanoRemoteUri() {
        return this.panoRemoteUri;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof PanoRemoteUriRequest)) return false;
        final PanoRemoteUriRequest panoRemoteUriRequest = (PanoRemoteUriRequest) object;
        if (this.pointCloudId != panoRemoteUriRequest.pointCloudId) return false;
        if (!Intrinsics.areEqual(this.panoRemoteUri, panoRemoteUriRequest.panoRemoteUri)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // No null branch is needed because the constructor forbids null; the id hash is scaled by
        // 31 before the URI hash is added.
        return Long.hashCode(this.pointCloudId) * 31 + this.panoRemoteUri.hashCode();
    }

    @Override
    public String toString() {
        return "PanoRemoteUriRequest(pointCloudId=" + this.pointCloudId + ", panoRemoteUri=" + this.panoRemoteUri + ')';
    }
}
