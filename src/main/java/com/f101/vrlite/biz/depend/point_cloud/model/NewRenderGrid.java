/*
 * Describes a floor grid by a single size and gives the render engine new grid objects on request.
 * getGeometry returns a new FloorGridShape built around this grid, and getRenderer returns a new
 * GridRenderable. Equality, hashing and the string form use only boundSize, so two grids with the
 * same size are interchangeable as keys.
 */
package com.f101.vrlite.biz.depend.point_cloud.model;

import com.f101.renderengine.model.Renderable;
import com.f101.renderengine.geometry.Geometry;
import com.f101.renderengine.material.RenderableBase;
import com.f101.vrlite.biz.depend.point_cloud.floor.FloorGridShape;
import com.f101.vrlite.biz.depend.point_cloud.render.GridRenderable;

import kotlin.jvm.internal.Intrinsics;

public final class NewRenderGrid implements Renderable {
    private final float boundSize;

    public NewRenderGrid(float boundSize) {
        this.boundSize = boundSize;
    }

    @Override
    public Geometry getGeometry() {
        // Each call builds a new shape around this grid; nothing is cached, so repeated calls
        // return distinct objects.
        return newRenderable();
    }

    @Override
    public RenderableBase getRenderer() {
        return newGeometry();
    }

    public final float getBoundSize() {
        return boundSize;
    }

    public FloorGridShape newRenderable() {
        return new FloorGridShape(this);
    }

    public GridRenderable newGeometry() {
        // The renderer takes no arguments, so it is the same for every grid whatever its size.
        return new GridRenderable();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NewRenderGrid)) {
            return false;
        } else {
            NewRenderGrid otherGrid = (NewRenderGrid)other;
            // Comparing boxed Floats means NaN equals NaN and 0.0 differs from -0.0, which matches
            // the Float.hashCode used below.
            return Intrinsics.areEqual(Float.valueOf(this.boundSize), Float.valueOf(otherGrid.boundSize));
        }
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.boundSize);
    }

    @Override
    public String toString() {
        return "NewRenderGrid(boundSize=" + this.boundSize + ')';
    }
}
