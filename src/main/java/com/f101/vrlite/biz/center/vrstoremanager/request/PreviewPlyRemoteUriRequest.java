/*
 * Pairs a point cloud id with the remote URI of its preview ply file, with value equality over
 * both fields.
 */
package com.f101.vrlite.biz.center.vrstoremanager.request;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewPlyRemoteUriRequest {

    private long pointCloudId;
    private String previewPlyRemoteUri;

    public final long getPointCloudId() {
        return this.pointCloudId;
    }

    public final String getPreviewPlyRemoteUri() {
        return this.previewPlyRemoteUri;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // The class is final, so no subclass can pass this test in one direction only, and equals
        // stays symmetric.
        if (!(object instanceof PreviewPlyRemoteUriRequest)) return false;
        final PreviewPlyRemoteUriRequest previewPlyRemoteUriRequest = (PreviewPlyRemoteUriRequest) object;
        if (this.pointCloudId != previewPlyRemoteUriRequest.pointCloudId) return false;
        if (!Intrinsics.areEqual(this.previewPlyRemoteUri, previewPlyRemoteUriRequest.previewPlyRemoteUri))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // For id 0 and a null URI the hash is 0 * 31 + 0 = 0.
        return Long.hashCode(this.pointCloudId) * 31 + (this.previewPlyRemoteUri == null ? 0 : this.previewPlyRemoteUri.hashCode());
    }

    @Override
    public String toString() {
        // String concatenation prints a null URI as the text "null".
        return "PreviewPlyRemoteUriRequest(pointCloudId=" + this.pointCloudId + ", previewPlyRemoteUri=" + this.previewPlyRemoteUri + ')';
    }
}
