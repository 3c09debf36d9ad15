/*
 * Immutable record of one point cloud: its id, the creation time of its space, two floor values,
 * and five assets (pano, depth, ply, preview ply, transform). Each asset has a boolean flag, local
 * path and remote URI; pano alone has two local paths, JPG and PNG. All eleven strings must be
 * non-null, so equals and hashCode call String methods on them directly. Both methods cover every
 * one of the twenty fields, so instances behave as values in sets and maps.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.model;

import kotlin.jvm.internal.Intrinsics;

public final class PointCloud {
    /**
     * Compared with != in equals and mixed into hashCode through Long.hashCode, which folds the
     * high and low 32 bits together.
     */
    private final long pointCloudId;
    /**
     * Stored as given with no range check, so zero or negative values are accepted.
     */
    private final long spaceCreateTime;
    /**
     * Each *Rely flag is separate from its paths: a flag may be false while its paths are still
     * required to be non-null strings, because the constructor rejects only null.
     */
    private final boolean panoRely;
    private final String panoLocalJpgPath;
    private final String panoLocalPngPath;
    /**
     * Remote URIs are plain strings, and no format check is made on them here.
     */
    private final String panoRemoteUri;
    private final boolean depthRely;
    private final String depthLocalPath;
    private final String depthRemoteUri;
    private final boolean plyRely;
    private final String plyLocalPath;
    private final String plyRemoteUri;
    private final boolean previewPlyRely;
    private final String previewPlyLocalPath;
    private final String previewPlyRemoteUri;
    private final boolean transformRely;
    private final String transformLocalPath;
    private final String transformRemoteUri;
    /**
     * floor and floorKeyPoint are raw longs with no checks, and they take part in equality like
     * every other field.
     */
    private final long floor;
    private final long floorKeyPoint;

    /**
     * Takes all twenty fields by position. Adjacent String parameters of the same shape can be
     * swapped without any compile error, so match the argument order against the field list when
     * calling.
     */
    public PointCloud(long pointCloudId, long spaceCreateTime, boolean panoRely, String panoLocalJpgPath, String panoLocalPngPath, String panoRemoteUri, boolean depthRely, String depthLocalPath, String depthRemoteUri, boolean plyRely, String plyLocalPath, String plyRemoteUri, boolean previewPlyRely, String previewPlyLocalPath, String previewPlyRemoteUri, boolean transformRely, String transformLocalPath, String transformRemoteUri, long floor, long floorKeyPoint) {
        // The eleven String parameters are checked in parameter order. The first null one throws,
        // naming that parameter, before any field is assigned, so no partly built object is
        // returned.
        Intrinsics.checkNotNullParameter(panoLocalJpgPath, "panoLocalJpgPath");
        Intrinsics.checkNotNullParameter(panoLocalPngPath, "panoLocalPngPath");
        Intrinsics.checkNotNullParameter(panoRemoteUri, "panoRemoteUri");
        Intrinsics.checkNotNullParameter(depthLocalPath, "depthLocalPath");
        Intrinsics.checkNotNullParameter(depthRemoteUri, "depthRemoteUri");
        Intrinsics.checkNotNullParameter(plyLocalPath, "plyLocalPath");
        Intrinsics.checkNotNullParameter(plyRemoteUri, "plyRemoteUri");
        Intrinsics.checkNotNullParameter(previewPlyLocalPath, "previewPlyLocalPath");
        Intrinsics.checkNotNullParameter(previewPlyRemoteUri, "previewPlyRemoteUri");
        Intrinsics.checkNotNullParameter(transformLocalPath, "transformLocalPath");
        Intrinsics.checkNotNullParameter(transformRemoteUri, "transformRemoteUri");
        this.pointCloudId = pointCloudId;
        this.spaceCreateTime = spaceCreateTime;
        this.panoRely = panoRely;
        this.panoLocalJpgPath = panoLocalJpgPath;
        this.panoLocalPngPath = panoLocalPngPath;
        this.panoRemoteUri = panoRemoteUri;
        this.depthRely = depthRely;
        this.depthLocalPath = depthLocalPath;
        this.depthRemoteUri = depthRemoteUri;
        this.plyRely = plyRely;
        this.plyLocalPath = plyLocalPath;
        this.plyRemoteUri = plyRemoteUri;
        this.previewPlyRely = previewPlyRely;
        this.previewPlyLocalPath = previewPlyLocalPath;
        this.previewPlyRemoteUri = previewPlyRemoteUri;
        this.transformRely = transformRely;
        this.transformLocalPath = transformLocalPath;
        this.transformRemoteUri = transformRemoteUri;
        this.floor = floor;
        this.floorKeyPoint = floorKeyPoint;
    }

    public final long getPointCloudId() {
        return this.pointCloudId;
    }

    public final long getSpaceCreateTime() {
        return this.spaceCreateTime;
    }

    public final boolean isPanoRely() {
        return this.panoRely;
    }

    public final String getPanoLocalJpgPath() {
        return this.panoLocalJpgPath;
    }

    public final String getPanoLocalPngPath() {
        return this.panoLocalPngPath;
    }

    public final String getPanoRemoteUri() {
        return this.panoRemoteUri;
    }

    public final boolean isDepthRely() {
        return this.depthRely;
    }

    public final String getDepthLocalPath() {
        return this.depthLocalPath;
    }

    public final String getDepthRemoteUri() {
        return this.depthRemoteUri;
    }

    public final boolean isPlyRely() {
        return this.plyRely;
    }

    public final String getPlyLocalPath() {
        return this.plyLocalPath;
    }

    public final String getPlyRemoteUri() {
        return this.plyRemoteUri;
    }

    public final boolean isPreviewPlyRely() {
        return this.previewPlyRely;
    }

    public final String getPreviewPlyLocalPath() {
        return this.previewPlyLocalPath;
    }

    public final String getPreviewPlyRemoteUri() {
        return this.previewPlyRemoteUri;
    }

    public final boolean isTransformRely() {
        return this.transformRely;
    }

    public final String getTransformLocalPath() {
        return this.transformLocalPath;
    }

    public final String getTransformRemoteUri() {
        return this.transformRemoteUri;
    }

    public final long getFloor() {
        return this.floor;
    }

    public final long getFloorKeyPoint() {
        return this.floorKeyPoint;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof PointCloud)) {
            return false;
        } else {
            PointCloud that = (PointCloud)obj;
            // Primitive fields are compared with != and strings with areEqual. The checks run in
            // declaration order and return false at the first mismatch, so the cheap id comparison
            // comes first.
            if (this.pointCloudId != that.pointCloudId) {
                return false;
            } else if (this.spaceCreateTime != that.spaceCreateTime) {
                return false;
            } else if (this.panoRely != that.panoRely) {
                return false;
            } else if (!Intrinsics.areEqual(this.panoLocalJpgPath, that.panoLocalJpgPath)) {
                return false;
            } else if (!Intrinsics.areEqual(this.panoLocalPngPath, that.panoLocalPngPath)) {
                return false;
            } else if (!Intrinsics.areEqual(this.panoRemoteUri, that.panoRemoteUri)) {
                return false;
            } else if (this.depthRely != that.depthRely) {
                return false;
            } else if (!Intrinsics.areEqual(this.depthLocalPath, that.depthLocalPath)) {
                return false;
            } else if (!Intrinsics.areEqual(this.depthRemoteUri, that.depthRemoteUri)) {
                return false;
            } else if (this.plyRely != that.plyRely) {
                return false;
            } else if (!Intrinsics.areEqual(this.plyLocalPath, that.plyLocalPath)) {
                return false;
            } else if (!Intrinsics.areEqual(this.plyRemoteUri, that.plyRemoteUri)) {
                return false;
            } else if (this.previewPlyRely != that.previewPlyRely) {
                return false;
            } else if (!Intrinsics.areEqual(this.previewPlyLocalPath, that.previewPlyLocalPath)) {
                return false;
            } else if (!Intrinsics.areEqual(this.previewPlyRemoteUri, that.previewPlyRemoteUri)) {
                return false;
            } else if (this.transformRely != that.transformRely) {
                return false;
            } else if (!Intrinsics.areEqual(this.transformLocalPath, that.transformLocalPath)) {
                return false;
            } else if (!Intrinsics.areEqual(this.transformRemoteUri, that.transformRemoteUri)) {
                return false;
            } else if (this.floor != that.floor) {
                return false;
            } else {
                // Reached only when the first nineteen fields all match; the last field decides
                // the result.
                return this.floorKeyPoint == that.floorKeyPoint;
            }
        }
    }

    @Override
    public int hashCode() {
        // Long.hashCode(v) is (int)(v ^ (v >>> 32)); for a pointCloudId of 5 this gives 5.
        int result = Long.hashCode(this.pointCloudId);
        // Folds in spaceCreateTime and multiplies by 31 ahead of the next term: an id of 5 and a
        // time of 2 give (5 * 31 + 2) * 31 = 4867.
        result = (result * 31 + Long.hashCode(this.spaceCreateTime)) * 31;
        // Booleans count as 1 or 0, so panoRely true turns 4867 into 4868 before the multiply by
        // 31 and the JPG path hash.
        int flag = this.panoRely ? 1 : 0;
        int partial = (result + flag) * 31 + this.panoLocalJpgPath.hashCode();
        int hash = (partial * 31 + this.panoLocalPngPath.hashCode()) * 31 + this.panoRemoteUri.hashCode();
        flag = this.depthRely ? 1 : 0;

        // After the pano URI term, hash has not yet been multiplied, so it is multiplied before
        // the flag is added. The later blocks end with "* 31" and add their flag directly.
        hash = (((hash * 31 + flag) * 31 + this.depthLocalPath.hashCode()) * 31 + this.depthRemoteUri.hashCode()) * 31;
        flag = this.plyRely ? 1 : 0;

        hash = (((hash + flag) * 31 + this.plyLocalPath.hashCode()) * 31 + this.plyRemoteUri.hashCode()) * 31;
        flag = this.previewPlyRely ? 1 : 0;

        hash = (((hash + flag) * 31 + this.previewPlyLocalPath.hashCode()) * 31 + this.previewPlyRemoteUri.hashCode()) * 31;
        flag = this.transformRely ? 1 : 0;

        // int arithmetic wraps silently on overflow, which does no harm to hashing. The result
        // agrees with equals because the same twenty fields feed both.
        return ((((hash + flag) * 31 + this.transformLocalPath.hashCode()) * 31 + this.transformRemoteUri.hashCode()) * 31 + Long.hashCode(this.floor)) * 31 + Long.hashCode(this.floorKeyPoint);
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, local paths and remote URIs included verbatim.
        return "PointCloud(pointCloudId=" + this.pointCloudId + ", spaceCreateTime=" + this.spaceCreateTime + ", panoRely=" + this.panoRely + ", panoLocalJpgPath=" + this.panoLocalJpgPath + ", panoLocalPngPath=" + this.panoLocalPngPath + ", panoRemoteUri=" + this.panoRemoteUri + ", depthRely=" + this.depthRely + ", depthLocalPath=" + this.depthLocalPath + ", depthRemoteUri=" + this.depthRemoteUri + ", plyRely=" + this.plyRely + ", plyLocalPath=" + this.plyLocalPath + ", plyRemoteUri=" + this.plyRemoteUri + ", previewPlyRely=" + this.previewPlyRely + ", previewPlyLocalPath=" + this.previewPlyLocalPath + ", previewPlyRemoteUri=" + this.previewPlyRemoteUri + ", transformRely=" + this.transformRely + ", transformLocalPath=" + this.transformLocalPath + ", transformRemoteUri=" + this.transformRemoteUri + ", floor=" + this.floor + ", floorKeyPoint=" + this.floorKeyPoint + ")";
    }
}
