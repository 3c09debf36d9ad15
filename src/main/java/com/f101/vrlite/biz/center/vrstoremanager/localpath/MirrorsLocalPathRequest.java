/*
 * Value holder for a space creation time and a mirrors local path; equals and hashCode depend on
 * both fields and tolerate a null path.
 */
package com.f101.vrlite.biz.center.vrstoremanager.localpath;

import kotlin.jvm.internal.Intrinsics;

public final class MirrorsLocalPathRequest {
    private  long spaceCreateTime;
    private  String mirrorsLocalPath;

    public MirrorsLocalPathRequest() {

    }

    public final long getSpaceCreateTime() {
        return this.spaceCreateTime;
    }

    public final String getMirrorsLocalPath() {
        return this.mirrorsLocalPath;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MirrorsLocalPathRequest)) {
            return false;
        } else {
            MirrorsLocalPathRequest otherRequest = (MirrorsLocalPathRequest) other;
            if (this.spaceCreateTime != otherRequest.spaceCreateTime) {
                return false;
            } else {
                // Null-safe comparison, so requests with equal times and both paths null are
                // equal.
                return Intrinsics.areEqual(this.mirrorsLocalPath, otherRequest.mirrorsLocalPath);
            }
        }
    }

    public int hashCode() {
        // The null guard maps a missing path to 0; time 3 with a null path hashes to 3 * 31 = 93,
        // and time 3 with path "a" hashes to 93 + 97 = 190.
        return Long.hashCode(this.spaceCreateTime) * 31 + (this.mirrorsLocalPath == null ? 0 : this.mirrorsLocalPath.hashCode());
    }

    public String toString() {
        return "MirrorsLocalPathRequest(spaceCreateTime=" + this.spaceCreateTime + ", mirrorsLocalPath=" + this.mirrorsLocalPath + ")";
    }
}
