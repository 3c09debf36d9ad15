/*
 * Pairs flat lists of point positions and colors and turns them into the objects a renderer needs.
 * getGeometry wraps the whole cloud in a new PointCloudGeometry, and getRenderer returns a new
 * BakedColorRenderable, each on every call. equals and hashCode compare the two lists by content.
 */
package com.f101.renderengine.model;

import com.f101.renderengine.geometry.Geometry;
import com.f101.renderengine.geometry.PointCloudGeometry;
import com.f101.renderengine.material.BakedColorRenderable;
import com.f101.renderengine.material.RenderableBase;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PointCloud implements Renderable {
    private final List<Float> colors;
    private final List<Float> positions;

    public PointCloud(List<Float> positions, List<Float> colors) {
        Intrinsics.checkNotNullParameter(positions, "positions");
        Intrinsics.checkNotNullParameter(colors, "colors");
        // The lists are kept by reference, not copied, so later changes the caller makes to them
        // show up in equals and hashCode.
        this.positions = positions;
        this.colors = colors;
    }

    @Override
    public Geometry getGeometry() {
        // Delegates to toGeometry and widens the result to Geometry, since the class implements
        // Renderable without type arguments.
        return (Geometry) toGeometry();
    }

    @Override
    public RenderableBase getRenderer() {
        return (RenderableBase) toRenderer();
    }

    public final List<Float> getPositions() {
        return this.positions;
    }

    public final List<Float> getColors() {
        return this.colors;
    }

    public PointCloudGeometry toGeometry() {
        return new PointCloudGeometry(this);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PointCloud)) {
            return false;
        }
        PointCloud pointCloud = (PointCloud) other;
        if (!Intrinsics.areEqual(this.positions, pointCloud.positions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colors, pointCloud.colors)) {
            return false;
        }
        return true;
    }

    public BakedColorRenderable toRenderer() {
        return new BakedColorRenderable();
    }

    @Override
    public int hashCode() {
        // Follows the order used in equals: the positions hash times 31 plus the colors hash.
        return (this.positions.hashCode() * 31) + this.colors.hashCode();
    }

    @Override
    public String toString() {
        return "PointCloud(positions=" + this.positions + ", colors=" + this.colors + ')';
    }
}
