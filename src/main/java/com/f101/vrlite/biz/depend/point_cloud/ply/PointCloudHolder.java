/*
 * Holds one PointCloudList created with the holder; the getter always returns that same instance.
 */
package com.f101.vrlite.biz.depend.point_cloud.ply;

import com.f101.vrlite.biz.depend.point_cloud.model.scene.floor.PointCloudList;

public final class PointCloudHolder {
    private final PointCloudList map = new PointCloudList();

    public final PointCloudList getMap() {
        return this.map;
    }
}
