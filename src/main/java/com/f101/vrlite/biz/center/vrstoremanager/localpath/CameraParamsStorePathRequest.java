/*
 * Immutable pair of a space's creation time and a camera-parameters store path. Equality and
 * hashing are value-based over both fields, and the path is never null because the constructor
 * checks it.
 */
package com.f101.vrlite.biz.center.vrstoremanager.localpath;

import kotlin.jvm.internal.Intrinsics;

public final class CameraParamsStorePathRequest {
    private final long spaceCreateTime;
    private final String cameraParamsStorePath;

    public CameraParamsStorePathRequest(long spaceCreateTime, String cameraParamsStorePath) {
        // The check runs before assignment, so a null path fails here and no half-built instance
        // exists.
        Intrinsics.checkNotNullParameter(cameraParamsStorePath, "cameraParamsStorePath");
        
        this.spaceCreateTime = spaceCreateTime;
        this.cameraParamsStorePath = cameraParamsStorePath;
    }

    public final long getSpaceCreateTime() {
        return this.spaceCreateTime;
    }

    public final String getCameraParamsStorePath() {
        return this.cameraParamsStorePath;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CameraParamsStorePathRequest)) {
            return false;
        } else {
            CameraParamsStorePathRequest otherRequest = (CameraParamsStorePathRequest)other;
            if (this.spaceCreateTime != otherRequest.spaceCreateTime) {
                return false;
            } else {
                // Only reached when the times match; the path decides the result in that case.
                return Intrinsics.areEqual(this.cameraParamsStorePath, otherRequest.cameraParamsStorePath);
            }
        }
    }

    public int hashCode() {
        // The time hash is multiplied by 31 so that swapped contributions rarely collide: time 1
        // with a path hashing to 2 gives 33, but time 2 with a path hashing to 1 gives 63.
        return Long.hashCode(this.spaceCreateTime) * 31 + this.cameraParamsStorePath.hashCode();
    }

    public String toString() {
        return "CameraParamsStorePathRequest(spaceCreateTime=" + this.spaceCreateTime + ", cameraParamsStorePath=" + this.cameraParamsStorePath + ")";
    }
}
