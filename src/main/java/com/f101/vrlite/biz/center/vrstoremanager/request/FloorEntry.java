package com.f101.vrlite.biz.center.vrstoremanager.request;

/**
 * The floor of one point cloud row, matched by pointCloudId (bound by FloorUpdateAdapter).
 */
public final class FloorEntry {
    private final long pointCloudId;
    private final long floor;

    public FloorEntry(long pointCloudId, long floor) {
        this.pointCloudId = pointCloudId;
        this.floor = floor;
    }

    public final long getPointCloudId() {
        return this.pointCloudId;
    }

    public final long getFloor() {
        return this.floor;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FloorEntry && ((FloorEntry) other).pointCloudId == pointCloudId && ((FloorEntry) other).floor == floor;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.pointCloudId) * 31 + Long.hashCode(this.floor);
    }

    @Override
    public String toString() {
        return "FloorEntry(pointCloudId=" + this.pointCloudId + ", floor=" + this.floor + ')';
    }
}
