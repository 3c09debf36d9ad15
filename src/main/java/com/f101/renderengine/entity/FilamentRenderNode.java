/*
 * Assembles a render entity from a Filament engine and scene plus a geometry, with an optional
 * renderer and state listener. Builder setters store values and return the builder for chaining.
 * build then creates the node through the public constructor and pushes renderer, geometry and
 * layer into it through the RenderEntity setters, in that order.
 */
package com.f101.renderengine.entity;

import com.f101.renderengine.geometry.Geometry;
import com.f101.renderengine.material.RenderableBase;
import com.google.android.filament.Engine;
import com.google.android.filament.Scene;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FilamentRenderNode extends RenderEntity {

    private FilamentRenderNode(Engine engine, Scene scene, StateListener stateListener) {
        super(engine, scene, stateListener);
    }

    /**
     * The marker argument is ignored. This is the only public constructor, and Builder passes null
     * for the marker.
     */
    public FilamentRenderNode(Engine engine, Scene scene, StateListener stateListener, DefaultConstructorMarker marker) {
        this(engine, scene, stateListener);
    }

    public static final class Builder {
        private Engine engine;
        private Scene scene;
        private Geometry geometry;
        private Integer layer;
        private StateListener listener;
        /**
         * Renderer, listener and layer may stay null, and build passes renderer and listener on as
         * they are.
         */
        private RenderableBase renderer;

        public final Builder setScene(Scene scene) {
            Intrinsics.checkNotNullParameter(scene, "scene");
            this.scene = scene;
            return this;
        }

        public final Builder setRenderer(RenderableBase baseRenderer) {
            Intrinsics.checkNotNullParameter(baseRenderer, "baseRenderer");
            this.renderer = baseRenderer;
            return this;
        }

        public final Builder setGeometry(Geometry geometry) {
            Intrinsics.checkNotNullParameter(geometry, "geometry");
            this.geometry = geometry;
            return this;
        }

        public final Builder setEngine(Engine engine) {
            Intrinsics.checkNotNullParameter(engine, "engine");
            this.engine = engine;
            return this;
        }

        public final Builder setListener(StateListener stateListener) {
            this.listener = stateListener;
            return this;
        }

        /**
         * Returns null rather than throwing when engine, scene or geometry is unset, so callers
         * must check the result. A missing renderer or listener does not block building.
         */
        public final FilamentRenderNode build() {
            if (this.engine == null || this.scene == null || this.geometry == null) {
                return null;
            }
            Engine engine = this.engine;
            Intrinsics.checkNotNull(engine);
            Scene scene = this.scene;
            Intrinsics.checkNotNull(scene);
            FilamentRenderNode filamentRenderNode = new FilamentRenderNode(engine, scene, this.listener, null);
            filamentRenderNode.setRenderer(this.renderer);
            filamentRenderNode.setGeometry(this.geometry);
            Integer layer = this.layer;
            // setLayer is called only when a layer was stored, so a null layer means the builder
            // never touches the node's layer.
            if (layer != null) {
                filamentRenderNode.setLayer(layer);
            }
            return filamentRenderNode;
        }
    }
}
