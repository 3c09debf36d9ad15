/*
 * Keeps floor groups of point clouds in a TreeMap ordered by ascending Long key and drives their
 * renderables on a FilamentEngine. createRenderables attaches every PointCloud of every group in
 * key order, and releaseRenderables detaches them in the same order and then empties the map.
 * Groups enter through the live map returned by getBatches, so after a release nothing is attached
 * again until that map is refilled.
 */
package com.f101.vrlite.biz.depend.point_cloud.ply;

import com.f101.renderengine.engine.FilamentEngine;
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;
import com.f101.vrlite.biz.depend.point_cloud.model.scene.floor.FloorGroup;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public final class PointCloudMap {

    private final Comparator<Long> comparator  = (indexA, indexB) -> Long.compare(indexA, indexB);

    private TreeMap<Long, FloorGroup> batches = new TreeMap<>(comparator);


    public TreeMap<Long, FloorGroup> getBatches() {
        return this.batches;
    }

    public void createRenderables(FilamentEngine filamentEngine) {
        for (Map.Entry<Long, FloorGroup> item : batches.entrySet()) {
            for (PointCloud pointCloud : item.getValue().getPointClouds()) {
                pointCloud.attachFloorEntity(filamentEngine);
            }
        }

    }

    public void releaseRenderables(FilamentEngine filamentEngine) {
        for (Map.Entry<Long, FloorGroup> item : batches.entrySet()) {
            for (PointCloud pointCloud : item.getValue().getPointClouds()) {
                pointCloud.detachFloorEntity(filamentEngine);
            }
        }
        batches.clear();
    }

}
