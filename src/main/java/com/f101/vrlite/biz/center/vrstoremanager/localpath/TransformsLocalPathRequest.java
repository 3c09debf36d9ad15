/*
 * Value holder for a space creation time and a transforms local path; two instances are equal when
 * both the time and the possibly null path match, and the hash is built from the same two fields.
 */
package com.f101.vrlite.biz.center.vrstoremanager.localpath;

import kotlin.jvm.internal.Intrinsics;

public final class TransformsLocalPathRequest {
    private  long spaceCreateTime;
    private String transformsLocalPath;

    public TransformsLocalPathRequest() {

    }

    public final long getSpaceCreateTime() {
        return this.spaceCreateTime;
    }

    public final String getTransformsLocalPath() {
        return this.transformsLocalPath;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TransformsLocalPathRequest)) {
            return false;
        } else {
            TransformsLocalPathRequest otherRequest = (TransformsLocalPathRequest) other;
            if (this.spaceCreateTime != otherRequest.spaceCreateTime) {
                return false;
            } else {
                // Uses Intrinsics.areEqual rather than calling equals on the field, so a null path
                // cannot cause an exception.
                return Intrinsics.areEqual(this.transformsLocalPath, otherRequest.transformsLocalPath);
            }
        }
    }

    public int hashCode() {
        // Example: time 10 with a null path gives 10 * 31 + 0 = 310.
        return Long.hashCode(this.spaceCreateTime) * 31 + (this.transformsLocalPath == null ? 0 : this.transformsLocalPath.hashCode());
    }

    public String toString() {
        return "TransformsLocalPathRequest(spaceCreateTime=" + this.spaceCreateTime + ", transformsLocalPath=" + this.transformsLocalPath + ")";
    }
}
