/*
 * Value holder for a space creation time and a scans local path; equals, hashCode and toString all
 * read both fields, and the path may be null.
 */
package com.f101.vrlite.biz.center.vrstoremanager.localpath;

import kotlin.jvm.internal.Intrinsics;

public final class ScansLocalPathRequest {
    private  long spaceCreateTime;
    private  String scansLocalPath;

    public ScansLocalPathRequest()
    {

    }
    public final long getSpaceCreateTime() {
        return this.spaceCreateTime;
    }

    public final String getScansLocalPath() {
        return this.scansLocalPath;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScansLocalPathRequest)) {
            return false;
        } else {
            ScansLocalPathRequest otherRequest = (ScansLocalPathRequest)other;
            // The cheap primitive comparison runs first so the string comparison is skipped
            // whenever the times differ.
            if (this.spaceCreateTime != otherRequest.spaceCreateTime) {
                return false;
            } else {
                return Intrinsics.areEqual(this.scansLocalPath, otherRequest.scansLocalPath);
            }
        }
    }

    public int hashCode() {
        // Long.hashCode folds the upper and lower 32 bits with XOR, so time 2^32 + 1 hashes to 0
        // and, with a null path, the whole result is 0.
        return Long.hashCode(this.spaceCreateTime) * 31 + (this.scansLocalPath == null ? 0 : this.scansLocalPath.hashCode());
    }

    public String toString() {
        return "ScansLocalPathRequest(spaceCreateTime=" + this.spaceCreateTime + ", scansLocalPath=" + this.scansLocalPath + ")";
    }
}
