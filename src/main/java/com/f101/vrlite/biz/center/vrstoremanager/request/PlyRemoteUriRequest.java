/*
 * Value type keyed on a point cloud id and a remote ply URI; equals, hashCode and toString all
 * read both fields.
 */
package com.f101.vrlite.biz.center.vrstoremanager.request;

import kotlin.jvm.internal.Intrinsics;

public final class PlyRemoteUriRequest {

    private long pointCloudId;
    private String plyRemoteUri;

    public final long getPointCloudId() {
        return this.pointCloudId;
    }

    public final String getPlyRemoteUri() {
        return this.plyRemoteUri;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof PlyRemoteUriRequest)) return false;
        final PlyRemoteUriRequest plyRemoteUriRequest = (PlyRemoteUriRequest) object;
        // The primitive id is compared first, which skips the string comparison when ids differ.
        if (this.pointCloudId != plyRemoteUriRequest.pointCloudId) return false;
        if (!Intrinsics.areEqual(this.plyRemoteUri, plyRemoteUriRequest.plyRemoteUri)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Equal objects get equal hashes because both methods use the same two fields; id 10 with
        // no URI hashes to 310.
        return Long.hashCode(this.pointCloudId) * 31 + (this.plyRemoteUri == null ? 0 : this.plyRemoteUri.hashCode());
    }

    @Override
    public String toString() {
        return "PlyRemoteUriRequest(pointCloudId=" + this.pointCloudId + ", plyRemoteUri=" + this.plyRemoteUri + ')';
    }
}
