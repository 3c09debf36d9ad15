package com.f101.renderengine.geometry;

import com.google.android.filament.Box;
import com.google.android.filament.IndexBuffer;
import com.google.android.filament.VertexBuffer;

/** Vertex and index data of a renderable, with its bounding box. */
public interface Geometry {
    VertexBuffer getVertexBuffer();

    IndexBuffer getIndexBuffer();

    Box getBoundingBox();
}
