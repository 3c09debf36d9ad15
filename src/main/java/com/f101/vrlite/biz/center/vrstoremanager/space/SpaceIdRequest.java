/*
 * Immutable pair of a space creation time and a space id string, equal and hashed by both fields;
 * the id is required non-null at construction.
 */
package com.f101.vrlite.biz.center.vrstoremanager.space;

import kotlin.jvm.internal.Intrinsics;

public final class SpaceIdRequest {
    private final long spaceCreateTime;
    private final String spaceId;

    public SpaceIdRequest(long spaceCreateTime, String spaceId) {
        // The non-null check is what lets hashCode call spaceId.hashCode() directly without a
        // guard.
        Intrinsics.checkNotNullParameter(spaceId, "spaceId");
        
        this.spaceCreateTime = spaceCreateTime;
        this.spaceId = spaceId;
    }

    public final long getSpaceCreateTime() {
        return this.spaceCreateTime;
    }

    public final String getSpaceId() {
        return this.spaceId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SpaceIdRequest)) {
            return false;
        } else {
            SpaceIdRequest otherRequest = (SpaceIdRequest)other;
            if (this.spaceCreateTime != otherRequest.spaceCreateTime) {
                return false;
            } else {
                // Only reached when the times are equal, so the id alone decides the result there.
                return Intrinsics.areEqual(this.spaceId, otherRequest.spaceId);
            }
        }
    }

    public int hashCode() {
        // Example: time 7 and id "a" give 7 * 31 + 97 = 314.
        return Long.hashCode(this.spaceCreateTime) * 31 + this.spaceId.hashCode();
    }

    public String toString() {
        return "SpaceIdRequest(spaceCreateTime=" + this.spaceCreateTime + ", spaceId=" + this.spaceId + ")";
    }
}
