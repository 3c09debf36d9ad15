/*
 * Callback for reading, changing or removing the floor of a point cloud.
 */
package com.f101.vrlite.biz.depend.point_cloud.listener;

import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;

public interface FloorActionListener {
    Integer getFloorIndex(PointCloud pcd);

    void removeFloor(PointCloud pcd);

    void setFloorIndex(PointCloud pcd, long newFloor);
}
