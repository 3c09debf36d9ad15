package com.f101.renderengine.engine;

import android.content.Context;
import android.view.View;

import com.f101.renderengine.camera.CameraController;
import com.f101.renderengine.engine.config.EngineConfig;
import com.f101.renderengine.entity.FilamentRenderNode;
import com.f101.renderengine.entity.RenderEntity;
import com.f101.renderengine.gesture.TouchListener;
import com.f101.renderengine.gesture.ViewMode;
import com.f101.renderengine.model.Renderable;
import com.google.android.filament.Camera;
import com.google.android.filament.Engine;
import com.google.android.filament.EntityManager;
import com.google.android.filament.Scene;

import java.util.LinkedHashMap;
import java.util.Map;

import dev.romainguy.kotlin.math.Float3;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One Filament engine with its scene and camera, as a FilamentView uses it: entities are created
 * from renderables and kept by entity id, the camera follows the engine config (top view by
 * default), and positions convert between world space and the scene's local space (the config's
 * origin).
 */
public class FilamentEngine implements CameraController {
    private final Engine engine = Engine.create();
    private final Scene scene = engine.createScene();
    private final Camera camera = engine.createCamera(EntityManager.get().create());
    private final Map<Integer, RenderEntity> entities = new LinkedHashMap<>();
    private EngineConfig engineConfig;
    private View view;
    private int viewportWidth = 1080;
    private int viewportHeight = 1080;
    private TouchListener touchListener;
    private ViewMode viewMode = ViewMode.BIRD_VIEW;
    private boolean resumed;
    private int renderRequests;

    public FilamentEngine(EngineConfig engineConfig) {
        this.engineConfig = engineConfig;
        CameraController.ControllerDefaults.resetCamera(this);
        CameraController.ControllerDefaults.setProjection(this, Camera.Projection.ORTHO);
    }

    public final void setView(View view) {
        this.view = view;
    }

    public final View getView() {
        return view;
    }

    public final void setViewport(int width, int height) {
        this.viewportWidth = width;
        this.viewportHeight = height;
        setProjection(camera.getProjection());
    }

    public final void setEngineConfig(EngineConfig engineConfig) {
        this.engineConfig = engineConfig;
        CameraController.ControllerDefaults.resetCamera(this);
        setProjection(camera.getProjection());
    }

    public final Engine getEngine() {
        return engine;
    }

    public final Scene getScene() {
        return scene;
    }

    @Override
    public Camera getCamera() {
        return camera;
    }

    @Override
    public EngineConfig getEngineConfig() {
        return engineConfig;
    }

    @Override
    public int getViewportWidth() {
        return viewportWidth;
    }

    @Override
    public int getViewportHeight() {
        return viewportHeight;
    }

    /**
     * Creates an entity for the renderable: its geometry and renderer, built into the scene. init
     * (may be null) runs on the new entity first; render asks for a frame afterwards.
     */
    public synchronized RenderEntity createEntity(Renderable<?, ?> renderable, Function1<? super RenderEntity, Unit> init, boolean render) {
        FilamentRenderNode node = new FilamentRenderNode.Builder()
                .setEngine(engine)
                .setScene(scene)
                .setGeometry(renderable.getGeometry())
                .setRenderer(renderable.getRenderer())
                .build();
        if (node == null) return null;
        if (init != null) init.invoke(node);
        node.render();
        entities.put(node.getEntity(), node);
        if (render) requestRender();
        return node;
    }

    public final RenderEntity createRenderEntity(Renderable<?, ?> renderable, Function1<? super RenderEntity, Unit> init, boolean render) {
        return createEntity(renderable, init, render);
    }

    public synchronized RenderEntity findEntity(int entityId) {
        return entities.get(entityId);
    }

    public synchronized int getEntityCount() {
        return entities.size();
    }

    /** Runs update on the entity with this id, if there is one. */
    public final void updateEntity(int entityId, boolean render, Function1<? super RenderEntity, Unit> update) {
        RenderEntity entity = findEntity(entityId);
        if (entity == null) return;
        update.invoke(entity);
        if (render) requestRender();
    }

    public synchronized void destroyEntity(int entityId, boolean render) {
        RenderEntity entity = entities.remove(entityId);
        if (entity != null) entity.destroy();
        if (render) requestRender();
    }

    /**
     * A move on the viewport (pixels, x right, y up, as the editing views send it) to the same
     * move in the scene (on the floor plane, at the camera's current zoom).
     */
    public final Float3 toLocalSpace(Float3 world) {
        return CameraController.ControllerDefaults.viewportToWorld(this, world, false)
                .minus(CameraController.ControllerDefaults.viewportToWorld(this, new Float3(), false));
    }

    public final Float3 toWorldSpace(Float3 local) {
        return local.plus(engineConfig.getOrigin());
    }

    /** Local position to its pixel on the view (x right, y down), where the editing views sit. */
    public final Float3 toWorldPosition(Float3 local) {
        Float3 viewport = CameraController.ControllerDefaults.worldToViewport(this, toWorldSpace(local));
        return new Float3(viewport.getX(), viewportHeight - viewport.getY(), 0f);
    }

    public final void lookAt(Float3 eye, Float3 target, Float3 up) {
        CameraController.ControllerDefaults.lookAt(this, eye, target, up);
    }

    public final void setProjection(Camera.Projection projection) {
        CameraController.ControllerDefaults.setProjection(this, projection);
    }

    public final void setViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
    }

    public final ViewMode getViewMode() {
        return viewMode;
    }

    public final void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public final TouchListener getTouchListener() {
        return touchListener;
    }

    public final void requestRender() {
        renderRequests++;
    }

    public final int getRenderRequests() {
        return renderRequests;
    }

    public final void refresh() {
        requestRender();
    }

    public final void resume() {
        resumed = true;
        requestRender();
    }

    public final void pause() {
        resumed = false;
    }

    public final boolean isResumed() {
        return resumed;
    }

    public synchronized void destroy() {
        for (RenderEntity entity : entities.values()) entity.destroy();
        entities.clear();
        engine.destroy();
    }
}
