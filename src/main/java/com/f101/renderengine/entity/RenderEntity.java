/*
 * Wraps one Filament entity id for its whole life. Setting the renderer, geometry or layer only
 * stores the value, and render() is what puts the renderable into the scene, so callers set both
 * parts and then call render(). Transform calls go through TransformDefaults to this id's
 * TransformManager component. getPivot gives the pivot that rotateAround uses when it gets no
 * pivot of its own.
 */
package com.f101.renderengine.entity;

import android.content.Context;

import com.f101.renderengine.geometry.Geometry;
import com.f101.renderengine.material.RenderableBase;
import com.f101.renderengine.transform.Transform;
import com.google.android.filament.Engine;
import com.google.android.filament.EntityManager;
import com.google.android.filament.Scene;
import com.google.android.filament.TransformManager;

import dev.romainguy.kotlin.math.Float3;
import dev.romainguy.kotlin.math.Mat4;
import dev.romainguy.kotlin.math.Quaternion;

/**
 * One entity in a Filament scene: it owns an entity id with a transform component, and once it has
 * both a renderer and a geometry it is rendered into the scene. Each state change goes to the
 * listener (CREATING on creation, DIRTY when renderer, geometry or layer change, RENDERING after
 * render, DESTROY after destroy).
 */
public abstract class RenderEntity implements Transform {
    private final Engine engine;
    private final Scene scene;
    private final StateListener stateListener;
    private final int entity;
    private RenderableBase renderer;
    private Geometry geometry;
    private Integer layer;
    private State state;

    protected RenderEntity(Engine engine, Scene scene, StateListener stateListener) {
        this.engine = engine;
        this.scene = scene;
        this.stateListener = stateListener;
        this.entity = EntityManager.get().create();
        // The transform component exists from the start, so transforms work before any renderer or
        // geometry is set. The listener hears CREATING while the subclass constructor has not yet
        // run.
        engine.getTransformManager().create(entity);
        setState(State.CREATING);
    }

    private void setState(State state) {
        // The state is stored before the listener runs, so getState() inside the callback already
        // returns the new value.
        this.state = state;
        if (stateListener != null) stateListener.onStateChanged(this, state);
    }

    public final State getState() {
        return state;
    }

    public final void setRenderer(RenderableBase renderer) {
        this.renderer = renderer;
        // This only marks the entity DIRTY. The scene keeps the old renderable until render() is
        // called again.
        setState(State.DIRTY);
    }

    public final RenderableBase getRenderer() {
        return renderer;
    }

    public final void setGeometry(Geometry geometry) {
        this.geometry = geometry;
        setState(State.DIRTY);
    }

    public final Geometry getGeometry() {
        return geometry;
    }

    public final void setLayer(int layer) {
        this.layer = layer;
        // The layer is applied at once only if a renderable component already exists; otherwise
        // render() applies the stored value. The 0xFF select mask covers every layer bit.
        if (engine.getRenderableManager().hasComponent(entity)) {
            engine.getRenderableManager().setLayerMask(engine.getRenderableManager().getInstance(entity), 0xFF, layer);
        }
        setState(State.DIRTY);
    }

    public final Integer getLayer() {
        return layer;
    }

    /** Builds the renderable from renderer and geometry and puts it into the scene. */
    public final void render() {
        // Returns quietly while either part is missing or after destroy. For example, a geometry
        // set with no renderer stays out of the scene.
        if (renderer == null || geometry == null || state == State.DESTROY) return;
        renderer.attach(entity, engine, scene);
        renderer.render(geometry);
        // The stored layer is applied again here, so a layer set before the renderable existed
        // still takes effect.
        if (layer != null) engine.getRenderableManager().setLayerMask(engine.getRenderableManager().getInstance(entity), 0xFF, layer);
        scene.addEntity(entity);
        setState(State.RENDERING);
    }

    public final void destroy() {
        // The entity leaves the scene first, then the renderer, components and id are released.
        // The state ends as DESTROY, so later render() calls return early.
        scene.removeEntity(entity);
        if (renderer != null) renderer.destroy();
        engine.destroyEntity(entity);
        EntityManager.get().destroy(entity);
        setState(State.DESTROY);
    }

    public final int getEntityId() {
        return entity;
    }

    /** Loads the renderer's material from the assets, then renders. */
    public final void attach(Context context) {
        // Without a geometry the material still loads, but render() returns early, so a later
        // setGeometry must be followed by render().
        if (renderer == null) return;
        renderer.attach(entity, engine, scene);
        renderer.loadMaterial(context);
        render();
    }

    /** Places the entity: position, Euler rotation (degrees) and scale. */
    public final void setTransform(Context context, Float3 position, Float3 rotation, Float3 scale) {
        TransformDefaults.setTransformParts(this, position, rotation, scale);
    }

    public final void rotateAround(Quaternion quaternion, Float3 pivot) {
        TransformDefaults.rotate(this, quaternion, pivot);
    }

    @Override
    public Engine getEngine() {
        return engine;
    }

    @Override
    public int getEntity() {
        return entity;
    }

    public final Scene getScene() {
        return scene;
    }

    @Override
    public TransformManager getTransformManager() {
        return TransformDefaults.getTransformManagerOf(this);
    }

    @Override
    public int getInstance() {
        return getTransformManager().getInstance(entity);
    }

    @Override
    public int createComponent(Mat4 transform) {
        return TransformDefaults.createComponent(this, transform);
    }

    /** Rotations turn about the centre of the geometry's bounding box (the origin without one). */
    @Override
    public Float3 getPivot() {
        // For example, vertices spanning x from 0 to 4 and y from 0 to 2, with z 0 everywhere,
        // give the pivot (2, 1, 0).
        if (geometry == null) return new Float3();
        float[] c = geometry.getBoundingBox().getCenter();
        return new Float3(c[0], c[1], c[2]);
    }

    @Override
    public Float3 getTranslation() {
        return TransformDefaults.getWorldTranslation(this);
    }

    @Override
    public Quaternion getQuaternion() {
        return TransformDefaults.getWorldQuaternion(this);
    }

    @Override
    public Float3 getRotation() {
        return TransformDefaults.getRotationEuler(this);
    }

    @Override
    public Float3 getScale() {
        return TransformDefaults.getScaleFromAxes(this);
    }

    @Override
    public Mat4 getWorldTransform() {
        return TransformDefaults.getWorldMatrixCopy(this);
    }

    @Override
    public Mat4 getLocalTransform() {
        return TransformDefaults.getEntityMatrix(this);
    }

    @Override
    public void applyLocalTransform(Mat4 localTransform) {
        // The matrix is transposed and overwrites the component's transform, the same write
        // setTransformMatrix makes. applyTransform multiplies its matrix in front of the current
        // local one before this write.
        TransformDefaults.setEntityMatrix(this, localTransform);
    }

    @Override
    public void applyTransform(Mat4 globalTransform) {
        TransformDefaults.applyWorldTransform(this, globalTransform);
    }

    @Override
    public void addTransform(Float3 translation, Float3 rotation, Float3 scale) {
        TransformDefaults.addTransformParts(this, translation, rotation, scale);
    }

    @Override
    public void setTransformMatrix(Mat4 matrix) {
        TransformDefaults.setEntityMatrix(this, matrix);
    }

    @Override
    public void setTransform(Float3 translation, Float3 rotation, Float3 scale) {
        TransformDefaults.setTransformParts(this, translation, rotation, scale);
    }
}
