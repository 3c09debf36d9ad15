/*
 * Base for objects that pair a Filament entity with a material loaded from an asset. Calls must go
 * in order: attach stores the entity, engine and scene; loadMaterial then reads the subclass's
 * getMaterialPath() asset and builds the Material on that engine; render, in the subclass, builds
 * the renderable; destroy tears it all down. loadMaterial does nothing before attach, because the
 * engine is still null.
 */
package com.f101.renderengine.material;

import android.content.Context;

import com.f101.renderengine.asset.AssetLoader;
import com.f101.renderengine.geometry.Geometry;

import com.google.android.filament.Engine;
import com.google.android.filament.Material;
import com.google.android.filament.Scene;

import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;

public abstract class RenderableBase {
    private Integer entity;
    private Engine engine;
    private Scene scene;
    private Material material;

    protected final Integer getEntity() {
        return this.entity;
    }

    protected final void setMaterial(Material material) {
        this.material = material;
    }

    protected final Material getMaterial() {
        return this.material;
    }

    protected final Engine getEngine() {
        return engine;
    }

    public abstract String getMaterialPath();

    public void attach(int entity, Engine engine, Scene scene) {
        Intrinsics.checkNotNullParameter(engine, "engine");
        Intrinsics.checkNotNullParameter(scene, "scene");
        this.entity = entity;
        this.engine = engine;
        this.scene = scene;
    }

    public void loadMaterial(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        if (this.engine != null) {
            ByteBuffer buffer =
                    AssetLoader.INSTANCE.loadAssetBuffer(
                            context,
                            getMaterialPath()
                    );

            // The payload size is buffer.remaining(); the loader rewinds its buffer, so for a
            // 1024-byte asset this is 1024.
            this.setMaterial(
                    (new Material.Builder())
                            .payload((java.nio.Buffer) buffer, buffer.remaining())
                            .build(this.getEngine())
            );
        }

    }

    public abstract void render(Geometry model);

    /**
     * Runs only when entity, engine and material are all set, so an object whose material never
     * loaded releases nothing here.
     */
    public void destroy() {
        if (
                this.engine != null &&
                this.entity != null &&
                this.material != null
        ) {
            this.engine.getTransformManager().destroy(this.entity);
            this.engine.getRenderableManager().destroy(this.entity);
            // The entity's components are removed before the material they reference is destroyed.
            this.engine.destroyMaterial(this.material);
        }
    }
}
