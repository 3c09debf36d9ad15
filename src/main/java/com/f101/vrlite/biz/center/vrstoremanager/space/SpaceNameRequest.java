/*
 * Immutable pair of a space creation time and a space name string; equals, hashCode and toString
 * derive from both fields, and the name must be non-null.
 */
package com.f101.vrlite.biz.center.vrstoremanager.space;

import kotlin.jvm.internal.Intrinsics;

public final class SpaceNameRequest {
    private final long spaceCreateTime;
    private final String spaceName;

    public SpaceNameRequest(long spaceCreateTime, String spaceName) {
        // Fails with an exception on a null name before any field is set.
        Intrinsics.checkNotNullParameter(spaceName, "spaceName");
        
        this.spaceCreateTime = spaceCreateTime;
        this.spaceName = spaceName;
    }

    public final long getSpaceCreateTime() {
        return this.spaceCreateTime;
    }

    public final String getSpaceName() {
        return this.spaceName;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SpaceNameRequest)) {
            return false;
        } else {
            SpaceNameRequest otherRequest = (SpaceNameRequest)other;
            if (this.spaceCreateTime != otherRequest.spaceCreateTime) {
                return false;
            } else {
                // Name comparison is exact and case-sensitive, as String.equals is, so "A" and "a"
                // make unequal requests.
                return Intrinsics.areEqual(this.spaceName, otherRequest.spaceName);
            }
        }
    }

    public int hashCode() {
        // Example: time 0 and name "a" give 0 * 31 + 97 = 97.
        return Long.hashCode(this.spaceCreateTime) * 31 + this.spaceName.hashCode();
    }

    public String toString() {
        return "SpaceNameRequest(spaceCreateTime=" + this.spaceCreateTime + ", spaceName=" + this.spaceName + ")";
    }
}
