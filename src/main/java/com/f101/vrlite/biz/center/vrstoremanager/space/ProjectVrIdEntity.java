package com.f101.vrlite.biz.center.vrstoremanager.space;

/**
 * The vr id of one project row, matched by spaceCreateTime (bound by ProjectVrIdUpdater).
 */
public final class ProjectVrIdEntity {
    private final long spaceCreateTime;
    private final long vrId;

    public ProjectVrIdEntity(long spaceCreateTime, long vrId) {
        this.spaceCreateTime = spaceCreateTime;
        this.vrId = vrId;
    }

    public final long getSpaceCreateTime() {
        return this.spaceCreateTime;
    }

    public final long getVrId() {
        return this.vrId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProjectVrIdEntity && ((ProjectVrIdEntity) other).spaceCreateTime == spaceCreateTime && ((ProjectVrIdEntity) other).vrId == vrId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.spaceCreateTime) * 31 + Long.hashCode(this.vrId);
    }

    @Override
    public String toString() {
        return "ProjectVrIdEntity(spaceCreateTime=" + this.spaceCreateTime + ", vrId=" + this.vrId + ')';
    }
}
