/*
 * Feeds a point cloud into Geometry by returning its position and colour lists as they are.
 */
package com.f101.renderengine.geometry;

import com.f101.renderengine.model.PointCloud;

import java.util.List;

/** One point a vertex: the cloud's positions and colours. */
public final class PointCloudGeometry extends Geometry {
    private final PointCloud pointCloud;

    public PointCloudGeometry(PointCloud pointCloud) {
        this.pointCloud = pointCloud;
    }

    @Override
    public List<Float> getVertices() {
        return pointCloud.getPositions();
    }

    @Override
    public List<Float> getColors() {
        // A point without its four colour floats is drawn white.
        return pointCloud.getColors();
    }
}
