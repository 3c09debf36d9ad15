/*
 * Supplies a flat square for a Geometry, using four vertices whose size is read from a
 * NewRenderGrid's bound size at a fixed height below the origin.
 */
package com.f101.vrlite.biz.depend.point_cloud.floor;

import com.f101.renderengine.geometry.Geometry;
import com.f101.vrlite.biz.depend.point_cloud.model.NewRenderGrid;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FloorGridShape extends Geometry {

    public static final Companion Companion = new Companion(null);

    private final NewRenderGrid grid;

    // Corners of a square quad of half-size boundSize, lying at height -1.8
    @Override
    public List<Float> getVertices() {
        // Reads boundSize on every call, so a changed grid shows on the next call: boundSize 5
        // gives twelve floats, with x and z at (-5,5), (5,5), (-5,-5) and (5,-5).
        return CollectionsKt.listOf(-grid.getBoundSize(), -1.8f, grid.getBoundSize(),
        grid.getBoundSize(), -1.8f, grid.getBoundSize(),
        -grid.getBoundSize(), -1.8f, -grid.getBoundSize(),
        grid.getBoundSize(), -1.8f, -grid.getBoundSize());
    }

    public FloorGridShape(NewRenderGrid grid) {
        super();
        Intrinsics.checkNotNullParameter(grid, "grid");
        this.grid = grid;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
