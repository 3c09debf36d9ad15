/*
 * Subclasses supply a flat list of floats, and each builder calls getVertices again and derives
 * the vertex count from it. The vertex buffer, index buffer and bounds therefore always agree on
 * that count for the list they read.
 */
package com.f101.renderengine.geometry;

import com.google.android.filament.Box;
import com.google.android.filament.IndexBuffer;
import com.google.android.filament.VertexBuffer;

import java.util.Collections;
import java.util.List;

/**
 * Vertex data of a renderable: xyz positions (getVertices), optional rgba colours (white where
 * missing), indices 0..n-1, and the box that bounds the positions (empty at the origin without
 * vertices). The buffers are built on each call.
 */
public abstract class Geometry {
    public abstract List<Float> getVertices();

    public List<Float> getColors() {
        return Collections.emptyList();
    }

    public VertexBuffer getVertexBuffer() {
        List<Float> vertices = getVertices();
        List<Float> colors = getColors();
        // The count rounds down, so trailing floats are dropped; 7 floats give 2 vertices.
        int count = vertices.size() / 3;
        float[] xyz = new float[count * 3];
        float[] rgba = new float[count * 4];
        for (int i = 0; i < count * 3; i++) xyz[i] = vertices.get(i);
        // Colours past count * 4 are ignored, and missing ones become 1. With 2 vertices and 4
        // colour floats, the second vertex is (1, 1, 1, 1).
        for (int i = 0; i < count * 4; i++) rgba[i] = i < colors.size() ? colors.get(i) : 1f;
        return new VertexBuffer(xyz, rgba);
    }

    public IndexBuffer getIndexBuffer() {
        int[] indices = new int[getVertices().size() / 3];
        for (int i = 0; i < indices.length; i++) indices[i] = i;
        return new IndexBuffer(indices);
    }

    public Box getBoundingBox() {
        List<Float> vertices = getVertices();
        int count = vertices.size() / 3;
        if (count == 0) return new Box();
        // The bounds start at the extreme opposite values, so the first vertex sets both min and
        // max.
        float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
        float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (int i = 0; i < count; i++) {
            for (int k = 0; k < 3; k++) {
                float v = vertices.get(i * 3 + k);
                min[k] = Math.min(min[k], v);
                max[k] = Math.max(max[k], v);
            }
        }
        // The box is given as centre and half extents. Vertices (0, 0, 0) and (4, 2, 0) give
        // centre (2, 1, 0) and half extents (2, 1, 0).
        return new Box((min[0] + max[0]) / 2, (min[1] + max[1]) / 2, (min[2] + max[2]) / 2,
                (max[0] - min[0]) / 2, (max[1] - min[1]) / 2, (max[2] - min[2]) / 2);
    }
}
