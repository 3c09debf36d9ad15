/*
 * Immutable pair of a space's creation time and a camera model string, whose equals, hashCode and
 * toString all use both fields, so two requests built from the same pair compare equal and can
 * stand as one map key.
 */
package com.f101.vrlite.biz.center.vrstoremanager.localpath;

import kotlin.jvm.internal.Intrinsics;

public final class CameraModelRequest {
    private final long spaceCreateTime;
    private final String cameraModel;

    public CameraModelRequest(long spaceCreateTime, String cameraModel) {
        // Rejects a null model with an exception before any field is set, which is why hashCode
        // can call cameraModel.hashCode() with no null guard.
        Intrinsics.checkNotNullParameter(cameraModel, "cameraModel");
        
        this.spaceCreateTime = spaceCreateTime;
        this.cameraModel = cameraModel;
    }

    public final long getSpaceCreateTime() {
        return this.spaceCreateTime;
    }

    public final String getCameraModel() {
        return this.cameraModel;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CameraModelRequest)) {
            return false;
        } else {
            CameraModelRequest otherRequest = (CameraModelRequest)other;
            if (this.spaceCreateTime != otherRequest.spaceCreateTime) {
                return false;
            } else {
                return Intrinsics.areEqual(this.cameraModel, otherRequest.cameraModel);
            }
        }
    }

    public int hashCode() {
        // Long.hashCode(5) is 5, so time 5 with model "a" (hash 97) gives 5 * 31 + 97 = 252.
        return Long.hashCode(this.spaceCreateTime) * 31 + this.cameraModel.hashCode();
    }

    public String toString() {
        return "CameraModelRequest(spaceCreateTime=" + this.spaceCreateTime + ", cameraModel=" + this.cameraModel + ")";
    }
}
