/*
 * Value holder for a space creation time and a scissors local path, with value-based equality and
 * hashing over both fields and a nullable path.
 */
package com.f101.vrlite.biz.center.vrstoremanager.localpath;

import kotlin.jvm.internal.Intrinsics;

public final class ScissorsLocalPathRequest {
    private  long spaceCreateTime;
    private String scissorsLocalPath;

    public ScissorsLocalPathRequest()
    {

    }

    public final long getSpaceCreateTime() {
        return this.spaceCreateTime;
    }

    public final String getScissorsLocalPath() {
        return this.scissorsLocalPath;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScissorsLocalPathRequest)) {
            return false;
        } else {
            ScissorsLocalPathRequest otherRequest = (ScissorsLocalPathRequest)other;
            if (this.spaceCreateTime != otherRequest.spaceCreateTime) {
                return false;
            } else {
                // Null-safe: equal times plus two null paths yield true, while one null and one
                // non-null path yield false.
                return Intrinsics.areEqual(this.scissorsLocalPath, otherRequest.scissorsLocalPath);
            }
        }
    }

    public int hashCode() {
        // Equal objects always produce equal hashes here because a null path maps to 0 in both;
        // time 4 with path "a" gives 4 * 31 + 97 = 221.
        return Long.hashCode(this.spaceCreateTime) * 31 + (this.scissorsLocalPath == null ? 0 : this.scissorsLocalPath.hashCode());
    }

    public String toString() {
        return "ScissorsLocalPathRequest(spaceCreateTime=" + this.spaceCreateTime + ", scissorsLocalPath=" + this.scissorsLocalPath + ")";
    }
}
