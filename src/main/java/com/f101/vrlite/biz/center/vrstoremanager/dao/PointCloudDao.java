package com.f101.vrlite.biz.center.vrstoremanager.dao;

import com.f101.vrlite.biz.center.api.vrstoremanager.model.PointCloud;
import com.f101.vrlite.biz.center.vrstoremanager.request.DepthRemoteUriRequest;
import com.f101.vrlite.biz.center.vrstoremanager.request.FloorEntry;
import com.f101.vrlite.biz.center.vrstoremanager.request.PanoRemoteUriRequest;

import java.util.List;

/**
 * Point-cloud rows are addressed by spaceCreateTime. One key can hold several rows, as the list
 * and count queries reflect.
 */
public interface PointCloudDao {
    void insert(PanoRemoteUriRequest... panoRemoteUriRequests);

    void insert(DepthRemoteUriRequest... uriRequests);

    void insert(FloorEntry... floorEntries);

    List<PointCloud> getAll();

    /**
     * Returns a single PointCloud for a key that may hold several rows.
     */
    PointCloud findBySpaceCreateTime(long spaceCreateTime);

    List<Long> getIdsBySpaceCreateTime(long spaceCreateTime);

    int countBySpaceCreateTime(long spaceCreateTime);

    void insert(PointCloud... pointClouds);

    void delete(PointCloud... pointClouds);

    void deleteBySpaceCreateTime(long spaceCreateTime);

    void deleteAll();
}
