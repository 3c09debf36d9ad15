/*
 * Pairs a PointCloud with the floor number it belongs to; both fields can be replaced after
 * construction. Equality, hashing and toString use both fields, and the point cloud is compared
 * through its own equals.
 */
package com.f101.vrlite.biz.capture.bean;

import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;

import kotlin.jvm.internal.Intrinsics;

public final class PointCloudBean {
    private PointCloud vrLitePointCloud;
    private long floor;

    public PointCloudBean(PointCloud vrLitePointCloud, long floor) {
        Intrinsics.checkNotNullParameter(vrLitePointCloud, "vrLitePointCloud");
        this.vrLitePointCloud = vrLitePointCloud;
        this.floor = floor;
    }

    public final PointCloud getVrLitePointCloud() {
        return vrLitePointCloud;
    }

    /**
     * Changing floor or the point cloud while the bean is a key in a hash-based set or map changes
     * its hash code.
     */
    public final void setFloor(long floor) {
        this.floor = floor;
    }

    public final void setVrLitePointCloud(PointCloud vrLitePointCloud) {
        Intrinsics.checkNotNullParameter(vrLitePointCloud, "<set-?>");
        this.vrLitePointCloud = vrLitePointCloud;
    }

    public final long getFloor() {
        return floor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PointCloudBean)) {
            return false;
        }
        PointCloudBean other = (PointCloudBean) o;
        if (!Intrinsics.areEqual(vrLitePointCloud, other.vrLitePointCloud)) {
            return false;
        }
        return floor == other.floor;
    }

    @Override
    public int hashCode() {
        // Depends on vrLitePointCloud never being null, which the constructor and the setter both
        // check; floor is mixed in through Long.hashCode.
        return vrLitePointCloud.hashCode() * 31 + Long.hashCode(floor);
    }

    @Override
    public String toString() {
        return "PointCloudBean(vrLitePointCloud=" + vrLitePointCloud + ", floor=" + floor + ")";
    }
}
