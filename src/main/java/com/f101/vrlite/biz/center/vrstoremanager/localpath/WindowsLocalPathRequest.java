/*
 * Value holder for a space creation time and a windows local path, with equality, hashing and text
 * form over both fields and a path that may be null.
 */
package com.f101.vrlite.biz.center.vrstoremanager.localpath;

import kotlin.jvm.internal.Intrinsics;

public final class WindowsLocalPathRequest {
    private  long spaceCreateTime;
    private String windowsLocalPath;

    public WindowsLocalPathRequest()
    {

    }

    public final long getSpaceCreateTime() {
        return this.spaceCreateTime;
    }

    public final String getWindowsLocalPath() {
        return this.windowsLocalPath;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WindowsLocalPathRequest)) {
            return false;
        } else {
            WindowsLocalPathRequest otherRequest = (WindowsLocalPathRequest)other;
            if (this.spaceCreateTime != otherRequest.spaceCreateTime) {
                return false;
            } else {
                // Two null paths compare equal, which keeps equals consistent with the 0 that
                // hashCode uses for a null path.
                return Intrinsics.areEqual(this.windowsLocalPath, otherRequest.windowsLocalPath);
            }
        }
    }

    public int hashCode() {
        // Example: time 2 and path "a" give 2 * 31 + 97 = 159.
        return Long.hashCode(this.spaceCreateTime) * 31 + (this.windowsLocalPath == null ? 0 : this.windowsLocalPath.hashCode());
    }

    public String toString() {
        return "WindowsLocalPathRequest(spaceCreateTime=" + this.spaceCreateTime + ", windowsLocalPath=" + this.windowsLocalPath + ")";
    }
}
