/*
 * Value holder for a space creation time and a double-mirror local path, with equality, hashing
 * and text form computed over both fields and a path that may be null.
 */
package com.f101.vrlite.biz.center.vrstoremanager.localpath;

import kotlin.jvm.internal.Intrinsics;

public final class DoubleMirrorLocalPathRequest {
    private  long spaceCreateTime;
    private  String doubleMirrorLocalPath;

    public DoubleMirrorLocalPathRequest()
    {

    }
    public final long getSpaceCreateTime() {
        return this.spaceCreateTime;
    }

    public final String getDoubleMirrorLocalPath() {
        return this.doubleMirrorLocalPath;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DoubleMirrorLocalPathRequest)) {
            return false;
        } else {
            DoubleMirrorLocalPathRequest otherRequest = (DoubleMirrorLocalPathRequest)other;
            if (this.spaceCreateTime != otherRequest.spaceCreateTime) {
                return false;
            } else {
                // Intrinsics.areEqual is null-safe: two null paths count as equal, and a null path
                // never equals a non-null one.
                return Intrinsics.areEqual(this.doubleMirrorLocalPath, otherRequest.doubleMirrorLocalPath);
            }
        }
    }

    public int hashCode() {
        // A null path contributes 0, which stays consistent with equals treating two nulls as
        // equal: time 0 with a null path hashes to 0 * 31 + 0 = 0.
        return Long.hashCode(this.spaceCreateTime) * 31 + (this.doubleMirrorLocalPath == null ? 0 : this.doubleMirrorLocalPath.hashCode());
    }

    public String toString() {
        return "DoubleMirrorLocalPathRequest(spaceCreateTime=" + this.spaceCreateTime + ", doubleMirrorLocalPath=" + this.doubleMirrorLocalPath + ")";
    }
}
