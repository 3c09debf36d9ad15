/*
 * Immutable pair of a space creation time and an int status. equals compares both primitives
 * directly and hashCode combines them, so no null handling is needed anywhere.
 */
package com.f101.vrlite.biz.center.vrstoremanager.space;

public final class ProjectStatusRequest {
    private final long spaceCreateTime;
    private final int pStatus;

    public ProjectStatusRequest(long spaceCreateTime, int pStatus) {
        
        this.spaceCreateTime = spaceCreateTime;
        this.pStatus = pStatus;
    }

    public final long getSpaceCreateTime() {
        return this.spaceCreateTime;
    }

    public final int getPStatus() {
        return this.pStatus;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ProjectStatusRequest)) {
            return false;
        } else {
            ProjectStatusRequest otherRequest = (ProjectStatusRequest)other;
            if (this.spaceCreateTime != otherRequest.spaceCreateTime) {
                return false;
            } else {
                // Plain int comparison; any int value, including negatives, is accepted since the
                // constructor does no range check.
                return this.pStatus == otherRequest.pStatus;
            }
        }
    }

    public int hashCode() {
        // Integer.hashCode returns the int itself, so time 2 with status 3 gives 2 * 31 + 3 = 65.
        return  Long.hashCode(this.spaceCreateTime) * 31 + Integer.hashCode(this.pStatus);
    }

    public String toString() {
        return "ProjectStatusRequest(spaceCreateTime=" + this.spaceCreateTime + ", pStatus=" + this.pStatus + ")";
    }
}
