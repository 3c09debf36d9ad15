/*
 * Holds everything needed to restore one point cloud: a locked flag, the point cloud and floor
 * ids, paths to its camera config, panorama images, depth, full and preview ply and feature files,
 * and a Float3 translation and rotation. All twelve fields are final and set once by the
 * constructor. The class behaves as a value type: equals compares every field, hashCode combines
 * every field, and toString prints them all.
 */
package com.f101.vrlite.biz.depend.point_cloud.restore;

import dev.romainguy.kotlin.math.Float3;

import kotlin.jvm.internal.Intrinsics;

public final class PointCloudRestoreInfo {
    private final boolean locked;
    private final long pointCloudId;
    private final long floorId;
    private final String cameraConfigFilePath;
    private final String panoJpgImagePath;
    private final String panoPngImagePath;
    private final String depthFilePath;
    private final String plyFilePath;
    private final String previewPlyFilePath;
    private final String featureFilePath;
    private final Float3 translation;
    private final Float3 rotation;

    /**
     * Each argument is stored as given with no null checks or validation; the Float3 vectors are
     * kept by reference.
     */
    public PointCloudRestoreInfo(final boolean locked,
                                 final long pointCloudId,
                                 final long floorId,
                                 final String cameraConfigFilePath,
                                 final String panoJpgImagePath,
                                 final String panoPngImagePath,
                                 final String depthFilePath,
                                 final String plyFilePath,
                                 final String previewPlyFilePath,
                                 final String featureFilePath,
                                 final Float3 translation,
                                 final Float3 rotation) {
        this.locked = locked;
        this.pointCloudId = pointCloudId;
        this.floorId = floorId;
        this.cameraConfigFilePath = cameraConfigFilePath;
        this.panoJpgImagePath = panoJpgImagePath;
        this.panoPngImagePath = panoPngImagePath;
        this.depthFilePath = depthFilePath;
        this.plyFilePath = plyFilePath;
        this.previewPlyFilePath = previewPlyFilePath;
        this.featureFilePath = featureFilePath;
        this.translation = translation;
        this.rotation = rotation;
    }

    public final boolean getLocked() {
        return this.locked;
    }

    public final long getPointCloudId() {
        return this.pointCloudId;
    }

    public final long getFloorId() {
        return this.floorId;
    }

    public final String getCameraConfigFilePath() {
        return this.cameraConfigFilePath;
    }

    public final String getPanoJpgImagePath() {
        return this.panoJpgImagePath;
    }

    @Override
    public boolean equals(final Object other) {
        // Comparing an instance with itself skips every field check and falls through to the final
        // return true.
        if (this != other) {

            // instanceof is false for null, so a null argument or any other type returns false
            // here.
            if (!(other instanceof PointCloudRestoreInfo)) {
                return false;
            }

            final PointCloudRestoreInfo pointCloudRestoreInfo = (PointCloudRestoreInfo) other;

            // The three primitive fields are compared first with !=, and the method returns on the
            // first mismatch.
            if (this.locked != pointCloudRestoreInfo.locked) {
                return false;
            }

            if (this.pointCloudId != pointCloudRestoreInfo.pointCloudId) {
                return false;
            }

            if (this.floorId != pointCloudRestoreInfo.floorId) {
                return false;
            }

            // Intrinsics.areEqual treats two nulls as equal and one null as unequal, and otherwise
            // calls equals, so path fields may be null here without an exception.
            if (!Intrinsics.areEqual(this.cameraConfigFilePath, pointCloudRestoreInfo.cameraConfigFilePath)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.panoJpgImagePath, pointCloudRestoreInfo.panoJpgImagePath)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.panoPngImagePath, pointCloudRestoreInfo.panoPngImagePath)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.depthFilePath, pointCloudRestoreInfo.depthFilePath)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.plyFilePath, pointCloudRestoreInfo.plyFilePath)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.previewPlyFilePath, pointCloudRestoreInfo.previewPlyFilePath)) {
                return false;
            }


            if (!Intrinsics.areEqual(this.featureFilePath, pointCloudRestoreInfo.featureFilePath)) {
                return false;
            }

            // Vector fields are compared through Float3's own equals.
            if (!Intrinsics.areEqual(this.translation, pointCloudRestoreInfo.translation)) {
                return false;
            }

            return Intrinsics.areEqual(this.rotation, pointCloudRestoreInfo.rotation);
        }

        return true;
    }

    public final String getDepthFilePath() {
        return this.depthFilePath;
    }

    public final String getPlyFilePath() {
        return this.plyFilePath;
    }

    public final String getPreviewPlyFilePath() {
        return this.previewPlyFilePath;
    }

    /**
     * Every String and Float3 field is dereferenced here, so hashCode needs them all non-null
     * even though equals accepts nulls. Fields are hashed in constructor order. Keep this order in
     * step with equals when fields are added.
     */
    @Override
    public int hashCode() {
        // The hash starts at 1 when locked is true and 0 otherwise, then each field folds in as
        // result*31 plus its hash, wrapping on int overflow. For example, locked false,
        // pointCloudId 2 and floorId 3 give 0*31+2 = 2, then 2*31+3 = 65 before the path fields
        // are added.
        boolean l = this.locked;
        int result = l ? 1 : 0;

        // Long.hashCode folds the high 32 bits into the low 32 with XOR, so ids that differ only
        // above bit 31 still change the hash.
        result = result * 31 + Long.hashCode(this.pointCloudId);
        result = result * 31 + Long.hashCode(this.floorId);
        result = result * 31 + this.cameraConfigFilePath.hashCode();
        result = result * 31 + this.panoJpgImagePath.hashCode();
        result = result * 31 + this.panoPngImagePath.hashCode();
        result = result * 31 + this.depthFilePath.hashCode();
        result = result * 31 + this.plyFilePath.hashCode();
        result = result * 31 + this.previewPlyFilePath.hashCode();
        result = result * 31 + this.featureFilePath.hashCode();
        result = result * 31 + this.translation.hashCode();
        result = result * 31 + this.rotation.hashCode();
        return result;
    }

    public final String getFeatureFilePath() {
        return this.featureFilePath;
    }

    public final Float3 getTranslation() {
        return this.translation;
    }

    public final Float3 getRotation() {
        return this.rotation;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as null and each Float3 through its own
        // toString; the output names every field in constructor order.
        return "PointCloudRestoreInfo(locked=" + this.locked + ", pointCloudId=" +
                this.pointCloudId + ", floorId=" + this.floorId + ", cameraConfigFilePath=" +
                this.cameraConfigFilePath + ", panoJpgImagePath=" + this.panoJpgImagePath +
                ", panoPngImagePath=" + this.panoPngImagePath + ", depthFilePath=" + this.depthFilePath +
                ", plyFilePath=" + this.plyFilePath + ", previewPlyFilePath=" + this.previewPlyFilePath +
                ", featureFilePath=" + this.featureFilePath + ", translation=" + this.translation +
                ", rotation=" + this.rotation + ")";
    }
}
