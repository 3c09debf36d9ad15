/*
 * Value holder for a space creation time and a planes local path, compared and hashed by both
 * fields with the path allowed to be null.
 */
package com.f101.vrlite.biz.center.vrstoremanager.localpath;

import kotlin.jvm.internal.Intrinsics;

public final class PlanesLocalPathRequest {
    private long spaceCreateTime;
    private String planesLocalPath;

    public PlanesLocalPathRequest() {

    }

    public final long getSpaceCreateTime() {
        return this.spaceCreateTime;
    }

    public final String getPlanesLocalPath() {
        return this.planesLocalPath;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PlanesLocalPathRequest)) {
            return false;
        } else {
            PlanesLocalPathRequest otherRequest = (PlanesLocalPathRequest) other;
            if (this.spaceCreateTime != otherRequest.spaceCreateTime) {
                return false;
            } else {
                // Intrinsics.areEqual returns true for two nulls, otherwise delegates to the first
                // path's equals.
                return Intrinsics.areEqual(this.planesLocalPath, otherRequest.planesLocalPath);
            }
        }
    }

    public int hashCode() {
        // Example: time 1 and path "a" give 1 * 31 + 97 = 128, and the same time with a null path
        // gives 31.
        return Long.hashCode(this.spaceCreateTime) * 31 + (this.planesLocalPath == null ? 0 : this.planesLocalPath.hashCode());
    }

    public String toString() {
        return "PlanesLocalPathRequest(spaceCreateTime=" + this.spaceCreateTime + ", planesLocalPath=" + this.planesLocalPath + ")";
    }
}
