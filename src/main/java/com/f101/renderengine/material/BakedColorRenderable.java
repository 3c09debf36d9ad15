/*
 * Gives the entity a Filament renderable that draws the model's buffers as points, shaded by the
 * baked_color material asset. Nothing is built until attach has supplied an entity and engine; if
 * loadMaterial has not run, the renderable is built without a material.
 */
package com.f101.renderengine.material;

import com.f101.renderengine.geometry.Geometry;

import com.google.android.filament.RenderableManager;

import kotlin.jvm.internal.Intrinsics;

public final class BakedColorRenderable extends RenderableBase {

    @Override
    public void render(Geometry model) {
        Intrinsics.checkNotNullParameter(model, "model");

        if (this.getEntity() != null && this.getEngine() != null) {
            RenderableManager.Builder renderable =
                    new RenderableManager.Builder(1);
            // The builder was sized for one primitive, so index 0 is the only slot; it takes the
            // model's vertex and index buffers as POINTS.
            renderable.geometry(0, RenderableManager.PrimitiveType.POINTS, model.getVertexBuffer(), model.getIndexBuffer());
            renderable.boundingBox(model.getBoundingBox());
            if (this.getMaterial() != null) {
                renderable.material(0, this.getMaterial().getDefaultInstance());
            }
            // build adds the renderable component to the attached entity on the attached engine.
            renderable.build(this.getEngine(), this.getEntity());
        }

    }

    @Override
    public String getMaterialPath() {
        return "materials/baked_color.filamat";
    }
}
