package com.f101.vrlite.biz.center.vrstoremanager.dao;

import com.f101.vrlite.biz.center.api.vrstoremanager.model.PointCloud;
import com.f101.vrlite.biz.center.vrstoremanager.request.DepthRemoteUriRequest;
import com.f101.vrlite.biz.center.vrstoremanager.request.FloorEntry;
import com.f101.vrlite.biz.center.vrstoremanager.request.PanoRemoteUriRequest;

import java.util.List;

/**
 * Point-cloud rows belong to a space by spaceCreateTime; one space holds several rows, as the
 * floor and count queries reflect.
 */
public interface PointCloudDao {
    void insert(PanoRemoteUriRequest... panoRemoteUriRequests);

    void insert(DepthRemoteUriRequest... uriRequests);

    void insert(FloorEntry... floorEntries);

    List<PointCloud> getAll();

    /**
     * Returns the row with this pointCloudId, or null.
     */
    PointCloud getById(long pointCloudId);

    List<Long> getFloors(long spaceCreateTime);

    int getPointCloudCount(long spaceCreateTime);

    void insert(PointCloud... pointClouds);

    void delete(PointCloud... pointClouds);

    void deleteByProjectId(long spaceCreateTime);

    void deleteAll();
}
