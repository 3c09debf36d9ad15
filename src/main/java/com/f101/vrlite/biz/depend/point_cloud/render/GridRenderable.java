/*
 * Builds the grid's Filament renderable from a given geometry. The renderable is one primitive
 * drawn as a triangle strip from the geometry's vertex and index buffers and bounding box, using
 * the material at the path returned here.
 */
package com.f101.vrlite.biz.depend.point_cloud.render;

import com.f101.renderengine.geometry.Geometry;
import com.f101.renderengine.material.RenderableBase;
import com.google.android.filament.RenderableManager;

/**
 * Draws the floor grid: the four corners of its quad as a triangle strip, with the grid material.
 */
public final class GridRenderable extends RenderableBase {
    @Override
    public String getMaterialPath() {
        return "materials/grid.filamat";
    }

    @Override
    public void render(Geometry model) {
        // Nothing is built until the base has both an entity and an engine.
        if (getEntity() == null || getEngine() == null) return;
        RenderableManager.Builder builder = new RenderableManager.Builder(1)
                .geometry(0, RenderableManager.PrimitiveType.TRIANGLE_STRIP, model.getVertexBuffer(), model.getIndexBuffer())
                .boundingBox(model.getBoundingBox());
        // Without a loaded material the renderable is built with none.
        if (getMaterial() != null) builder.material(0, getMaterial().getDefaultInstance());
        builder.build(getEngine(), getEntity());
    }
}
