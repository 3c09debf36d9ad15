/*
 * Immutable pair of a space creation time and a user id string, compared and hashed by both
 * fields, with the id required to be non-null.
 */
package com.f101.vrlite.biz.center.vrstoremanager.space;

import kotlin.jvm.internal.Intrinsics;

public final class UserIdRequest {
    private final long spaceCreateTime;
    private final String userId;

    public UserIdRequest(long spaceCreateTime, String userId) {
        // Rejecting null here keeps the unguarded userId.hashCode() call in hashCode from failing.
        Intrinsics.checkNotNullParameter(userId, "userId");
        
        this.spaceCreateTime = spaceCreateTime;
        this.userId = userId;
    }

    public final long getSpaceCreateTime() {
        return this.spaceCreateTime;
    }

    public final String getUserId() {
        return this.userId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UserIdRequest)) {
            return false;
        } else {
            UserIdRequest otherRequest = (UserIdRequest)other;
            if (this.spaceCreateTime != otherRequest.spaceCreateTime) {
                return false;
            } else {
                // Compared only after the times match; ids must be equal strings.
                return Intrinsics.areEqual(this.userId, otherRequest.userId);
            }
        }
    }

    public int hashCode() {
        // Long.hashCode(-1) is 0 because the two halves XOR to zero, so time -1 with id "a" gives
        // 0 * 31 + 97 = 97.
        return Long.hashCode(this.spaceCreateTime) * 31 + this.userId.hashCode();
    }

    public String toString() {
        return "UserIdRequest(spaceCreateTime=" + this.spaceCreateTime + ", userId=" + this.userId + ")";
    }
}
