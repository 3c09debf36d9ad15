/*
 * Pairs a geometry type with a renderer type and exposes one of each for an object.
 */
package com.f101.renderengine.model;

import com.f101.renderengine.material.RenderableBase;

public interface Renderable<Geometry extends com.f101.renderengine.geometry.Geometry, Renderer extends RenderableBase> {
    Geometry getGeometry();

    Renderer getRenderer();
}
