package com.f101.vrlite.biz.depend.point_cloud.model.scene.floor;

import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The point clouds of a scene in the order they were added; a cloud is held once (PointCloud
 * equality is by id). Safe to iterate while the view model adds or removes.
 */
public final class PointCloudList implements Iterable<PointCloud> {
    private final List<PointCloud> batches = new CopyOnWriteArrayList<>();

    public void add(PointCloud pointCloud) {
        if (!batches.contains(pointCloud)) batches.add(pointCloud);
    }

    public boolean remove(PointCloud pointCloud) {
        return batches.remove(pointCloud);
    }

    public void clear() {
        batches.clear();
    }

    public List<PointCloud> getBatches() {
        return batches;
    }

    public int size() {
        return batches.size();
    }

    @Override
    public Iterator<PointCloud> iterator() {
        return batches.iterator();
    }
}
