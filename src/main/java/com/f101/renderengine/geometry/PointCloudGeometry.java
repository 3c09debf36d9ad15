package com.f101.renderengine.geometry;

import com.f101.renderengine.model.PointCloud;
import com.google.android.filament.Box;
import com.google.android.filament.IndexBuffer;
import com.google.android.filament.VertexBuffer;

import java.util.List;

/**
 * One point a vertex: xyz from the cloud's positions, rgba from its colours, indices 0..n-1, and
 * the box that bounds the positions (an empty cloud gives an empty box at the origin).
 */
public final class PointCloudGeometry implements Geometry {
    private final VertexBuffer vertexBuffer;
    private final IndexBuffer indexBuffer;
    private final Box boundingBox;

    public PointCloudGeometry(PointCloud pointCloud) {
        List<Float> positions = pointCloud.getPositions();
        List<Float> colors = pointCloud.getColors();
        int count = positions.size() / 3;
        float[] xyz = new float[count * 3];
        float[] rgba = new float[count * 4];
        int[] indices = new int[count];
        float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
        float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (int i = 0; i < count; i++) {
            for (int k = 0; k < 3; k++) {
                float v = positions.get(i * 3 + k);
                xyz[i * 3 + k] = v;
                min[k] = Math.min(min[k], v);
                max[k] = Math.max(max[k], v);
            }
            for (int k = 0; k < 4; k++) {
                rgba[i * 4 + k] = i * 4 + k < colors.size() ? colors.get(i * 4 + k) : 1f;
            }
            indices[i] = i;
        }
        this.vertexBuffer = new VertexBuffer(xyz, rgba);
        this.indexBuffer = new IndexBuffer(indices);
        this.boundingBox = count == 0 ? new Box()
                : new Box((min[0] + max[0]) / 2, (min[1] + max[1]) / 2, (min[2] + max[2]) / 2,
                (max[0] - min[0]) / 2, (max[1] - min[1]) / 2, (max[2] - min[2]) / 2);
    }

    @Override
    public VertexBuffer getVertexBuffer() {
        return vertexBuffer;
    }

    @Override
    public IndexBuffer getIndexBuffer() {
        return indexBuffer;
    }

    @Override
    public Box getBoundingBox() {
        return boundingBox;
    }
}
