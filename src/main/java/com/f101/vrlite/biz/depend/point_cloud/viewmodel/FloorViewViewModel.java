/*
 * Drives floor editing in a rendered point-cloud scene: events from the view arrive in
 * handleEvent, which updates the floor groups and their point clouds in place, moves the matching
 * render entities, and then pushes a state update and pose effects back to the view. The engine is
 * held only through a weak reference set by the BindEngine event. Most engine work silently does
 * nothing until that event has arrived or after the engine is collected, but restoreFloors throws
 * instead. The state's map of floor batches is the shared model that selecting, aligning, rotating
 * and moving all read or change.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.renderengine.engine.FilamentEngine;
import com.f101.renderengine.entity.RenderEntity;
import com.f101.vrlite.base.components.mvi.BaseViewModel;
import com.f101.vrlite.biz.depend.point_cloud.contract.FloorViewContract;
import com.f101.vrlite.biz.depend.point_cloud.model.NewRenderGrid;
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;
import com.f101.vrlite.biz.depend.point_cloud.ply.PointCloudMap;
import com.f101.vrlite.biz.depend.point_cloud.model.scene.floor.FloorGroup;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.ss.android.agilelogger.ALog;

import dev.romainguy.kotlin.math.Float3;
import dev.romainguy.kotlin.math.Quaternion;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FloorViewViewModel extends BaseViewModel<FloorViewContract.FloorViewState, FloorViewContract.FloorViewEvent, FloorViewContract.FloorViewEffect> {
    /**
     * Empty until a BindEngine event arrives; a weak reference, so the engine can vanish between
     * any two reads and each use re-reads and null-checks it.
     */
    private WeakReference<FilamentEngine> engineRef = new WeakReference<>(null);

    /**
     * Aligns every floor batch in the state against the previous floor, or against an empty
     * FloorGroup when none is set, then re-sends the selected floor's pose because its points may
     * have moved.
     */
    private final void onFloorAlign(FloorViewContract.FloorViewEvent.FloorAlign event) {
        // Used as the reference when the state holds no previous floor
        FloorGroup defaultFloor = new FloorGroup();
        for(Map.Entry<?, ?> entry : ((FloorViewContract.FloorViewState)this.getState()).getSystem().getBatches().entrySet()) {
            // The cast assumes every batch value is a FloorGroup; any other value throws
            // ClassCastException here.
            FloorGroup floor = (FloorGroup)entry.getValue();
            FloorGroup alignFloor = ((FloorViewContract.FloorViewState)this.getState()).getPreviousFloor();
            if(alignFloor == null) {
                alignFloor = defaultFloor;
            }

            this.alignFloorPoints(floor, alignFloor);
        }

        this.updateFloorPose(((FloorViewContract.FloorViewState)this.getState()).getSelectedFloor());
    }

    /**
     * Refreshes state only; handleEvent sends the selected floor's pose right after this returns.
     */
    private final void onProjectionScaleFit(FloorViewContract.FloorViewEvent.ProjectionScaleOrthographicBoundSizeToFit event) {
        ALog.i("VrLite.point-cloud.KeyStep", "FloorViewViewModel.projectionScaleOrthographicBoundSizeToFit() 视口自动缩放");
        this.updateSystem();
    }

    /**
     * Sends the floor's angle and its world-space centre to the view; the centre is computed in
     * the engine's space and then converted with toWorldPosition. With no engine nothing is sent.
     */
    private final void updateFloorPose(FloorGroup floor) {
        FilamentEngine engine = this.engineRef.get();
        if(engine != null) {
            float angle = floor.getAngle();
            Float3 center = engine.toWorldPosition(floor.computeCenter(engine));
            this.sendEffect(new FloorEditingViewUpdatePoseEffect(center, angle));
        }
    }

    /**
     * Static entry point to the private pose update, taking the view model explicitly.
     */
    public static final void updateFloorPose(FloorViewViewModel model, FloorGroup floor) {
        model.updateFloorPose(floor);
    }

    /**
     * Both centres are computed once before the loop, so every point cloud in the floor gets the
     * same pair of reference points.
     */
    private final void alignFloorPoints(FloorGroup floor, FloorGroup alignFloor) {
        FilamentEngine engine = this.engineRef.get();
        if(engine != null) {
            Float3 alignCenter = alignFloor.computeCenter(engine);
            Float3 floorCenter = floor.computeCenter(engine);
            for(PointCloud pointCloud : floor.getPointClouds()) {
                // The engine is read again per point cloud, and a point cloud is skipped if the
                // engine has gone since the centres were computed.
                FilamentEngine currentEngine = this.engineRef.get();
                if(currentEngine == null) {
                    continue;
                }

                currentEngine.updateEntity(pointCloud.getFloorEntity(), false, new FloorDragHandler(alignCenter, floorCenter, pointCloud));
            }

        }
    }

    /**
     * Effects go out first (add the selected floor's editing view, then its pose), and only then
     * does the state record the previous and selected pair.
     */
    private final void bindFloorPair(FloorGroup previousFloor, FloorGroup selectedFloor) {
        this.sendEffect(new FloorEditingViewAddEffect(selectedFloor));
        this.updateFloorPose(selectedFloor);
        this.setState(new FloorViewStateUpdater(previousFloor, selectedFloor));
    }

    /**
     * Rebuilds the scene's renderables around a new previous/selected pair: previous floor points
     * are drawn at half scale and selected floor points at full scale.
     */
    private final void restoreFloors(FloorGroup previousFloor, FloorGroup selectedFloor) {
        // Only logs; execution continues and the requireNonNull below throws NullPointerException
        // when the engine is missing.
        if(this.engineRef.get() == null) {
            ALog.e("VrLite.point-cloud-renderer", "floor restore error: filamentEngine is null!!");
        }

        PointCloudMap mapSystem = ((FloorViewContract.FloorViewState)this.getState()).getSystem();
        FilamentEngine engine = Objects.requireNonNull(this.engineRef.get());
        // Renderables are released before scales change and recreated at the end, so the rebuilt
        // renderables use the new scales.
        mapSystem.releaseRenderables(engine);
        if(previousFloor != null) {
            ((FloorViewContract.FloorViewState)this.getState()).getSystem().getBatches().put(previousFloor.getFloorNumber(), previousFloor);
            FloorGroup rawFloor = (FloorGroup)((FloorViewContract.FloorViewState)this.getState()).getSystem().getBatches().get(previousFloor.getFloorNumber());
            if(rawFloor != null) {
                List<PointCloud> floorPoints = rawFloor.getPointClouds();
                if(floorPoints != null) {
                    for(PointCloud point : floorPoints) {
                        point.setScale(0.5F);
                    }
                }
            }
        }

        // Runs after the previous floor, so if both floors share a floor number the selected one
        // replaces it, and if they are the same object its points end at scale 1.0, not 0.5.
        if(selectedFloor != null) {
            ((FloorViewContract.FloorViewState)this.getState()).getSystem().getBatches().put(selectedFloor.getFloorNumber(), selectedFloor);
            FloorGroup floor = (FloorGroup)((FloorViewContract.FloorViewState)this.getState()).getSystem().getBatches().get(selectedFloor.getFloorNumber());
            if(floor != null) {
                List<PointCloud> points = floor.getPointClouds();
                if(points != null) {
                    for(PointCloud point : points) {
                        point.setScale(1.0F);
                    }
                }
            }
        }

        mapSystem = ((FloorViewContract.FloorViewState)this.getState()).getSystem();
        engine = Objects.requireNonNull(this.engineRef.get());
        mapSystem.createRenderables(engine);
    }

    /**
     * Order matters: scene rebuilt, old editing view removed, new one added and posed, then two
     * state updates, the pair first and the entries second.
     */
    private final void selectFloor(FloorGroup previousFloor, FloorGroup selectedFloor) {
        this.restoreFloors(previousFloor, selectedFloor);
        this.sendEffect(FloorEditingViewRemoveEffect.INSTANCE);
        this.bindFloorPair(previousFloor, selectedFloor);
        this.setState(new FloorViewEntriesUpdate(previousFloor, selectedFloor));
    }

    private final void registerTouchListener() {
        FilamentEngine engine = this.engineRef.get();
        if(engine != null) {
            engine.setTouchListener(new FloorViewTouchListener(this));
        }
    }

    /**
     * Adds a NewRenderGrid built with 100.0F and attaches it to the application; a null entity is
     * skipped.
     */
    private final void addGrid() {
        FilamentEngine engine = this.engineRef.get();
        if(engine != null) {
            RenderEntity gridEntity = engine.createEntity(new NewRenderGrid(100.0F), null, false);
            if(gridEntity != null) {
                gridEntity.attach(AppContextLocator.getAppContext().getApplication());
            }
        }

    }

    /**
     * Called after each in-place change to floors or point clouds so that the change passes
     * through setState, using the shared FloorViewStateCopier reducer.
     */
    private final void updateSystem() {
        ALog.i("VrLite.point-cloud", "FloorViewViewModel.updateSystem()");
        this.setState(FloorViewStateCopier.INSTANCE);
    }

    @Override
    public FloorViewContract.FloorViewState createInitialState() {
        return this.buildInitialState();
    }

    @Override
    protected void handleEvent(FloorViewContract.FloorViewEvent event) {
        if(event instanceof FloorViewContract.FloorViewEvent.BindEngine) {
            // Replaces any earlier engine reference; nothing is rebuilt on rebinding.
            this.engineRef = new WeakReference<>(((FloorViewContract.FloorViewEvent.BindEngine)event).getFilamentEngine());
        } else if(event instanceof FloorViewContract.FloorViewEvent.InitState) {
            FloorViewContract.FloorViewEvent.InitState state = (FloorViewContract.FloorViewEvent.InitState)event;
            // Runs even when both floors are null, which just releases and recreates the map's
            // renderables; it throws if no engine is bound yet.
            this.restoreFloors(state.getPreviousFloor(), state.getCurrentFloor());
            this.addGrid();
            this.registerTouchListener();
            // Editing view, pose and InitStateReducer are applied only when a current floor is
            // given.
            if(state.getCurrentFloor() != null) {
                this.bindFloorPair(state.getPreviousFloor(), state.getCurrentFloor());
                this.setState(new InitStateReducer(state));
            }
        } else if(event instanceof FloorViewContract.FloorViewEvent.FloorSelect) {
            this.selectFloor(((FloorViewContract.FloorViewEvent.FloorSelect)event).getPreviousFloor(), ((FloorViewContract.FloorViewEvent.FloorSelect)event).getSelectedFloor());
        } else if(event instanceof FloorViewContract.FloorViewEvent.FloorRotate) {
            FilamentEngine engine = this.engineRef.get();
            if(engine == null) {
                return;
            }

            FloorViewContract.FloorViewEvent.FloorRotate rotate = (FloorViewContract.FloorViewEvent.FloorRotate)event;
            // The centroid is taken once, before any entity turns, so every point cloud rotates
            // about the same floor centre.
            Float3 centroid = rotate.getFloor().computeCenter(engine);
            for(PointCloud point : rotate.getFloor().getPointClouds()) {
                RenderEntity renderEntity = engine.findEntity(point.getFloorEntity());
                if(renderEntity == null) {
                    continue;
                }

                // Turns about +Y by the negated clockwise angle; rotating about an outside centre
                // also moves the entity, so its new translation is copied back into the point
                // cloud.
                renderEntity.rotateAround(Quaternion.Companion.fromAxisAngle(new Float3(0.0F, 1.0F, 0.0F), -rotate.getAngleClockWise()), centroid);
                point.setTranslation(renderEntity.getTranslation());
                Float3 rotation = point.getRotation();
                Float3 angle = new Float3(0.0F, rotate.getAngleClockWise(), 0.0F);
                // Only Y changes: a stored rotation of (0, 30, 0) with a clockwise angle of 10
                // becomes (0, 20, 0).
                point.setRotation(new Float3(rotation.getX() - angle.getX(), rotation.getY() - angle.getY(), rotation.getZ() - angle.getZ()));
            }

            // The floor angle drops by the same amount even if some entities were not found and
            // skipped.
            FloorGroup floor = rotate.getFloor();
            floor.setAngle(floor.getAngle() - rotate.getAngleClockWise());
            this.updateFloorPose(rotate.getFloor());
            this.updateSystem();
        } else if(event instanceof FloorViewContract.FloorViewEvent.FloorAlign) {
            this.onFloorAlign((FloorViewContract.FloorViewEvent.FloorAlign)event);
            this.updateSystem();
        } else if(event instanceof FloorViewContract.FloorViewEvent.FloorMove) {
            FilamentEngine engine = this.engineRef.get();
            if(engine == null) {
                return;
            }

            FloorViewContract.FloorViewEvent.FloorMove move = (FloorViewContract.FloorViewEvent.FloorMove)event;
            // The drag arrives in another space and is converted to local space before it is
            // applied to entities and stored poses.
            Float3 translation = engine.toLocalSpace(move.getTranslation());
            for(PointCloud point : move.getFloor().getPointClouds()) {
                // No entity lookup here, unlike rotation: each stored translation is offset even
                // if the engine has no such entity.
                engine.updateEntity(point.getFloorEntity(), false, new FloorPoseDrawer(translation));
                Float3 current = point.getTranslation();
                // Stored translation grows by the offset, e.g. (1, 0, 2) plus (0.5, 0, -1) gives
                // (1.5, 0, 1).
                point.setTranslation(new Float3(current.getX() + translation.getX(), current.getY() + translation.getY(), current.getZ() + translation.getZ()));
            }

            this.updateFloorPose(move.getFloor());
            this.updateSystem();
        } else if(event instanceof FloorViewContract.FloorViewEvent.ProjectionScaleOrthographicBoundSizeToFit) {
            this.onProjectionScaleFit((FloorViewContract.FloorViewEvent.ProjectionScaleOrthographicBoundSizeToFit)event);
            this.updateFloorPose(((FloorViewContract.FloorViewState)this.getState()).getSelectedFloor());
        }
    }

    /**
     * Starts with an empty PointCloudMap and a fresh FloorGroup in the third state slot.
     */
    public FloorViewContract.FloorViewState buildInitialState() {
        PointCloudMap map = new PointCloudMap();
        return new FloorViewContract.FloorViewState(map, null, new FloorGroup());
    }

    /**
     * Static accessor for the weak engine reference; it returns the raw WeakReference type.
     */
    public static final WeakReference getEngineRef(FloorViewViewModel model) {
        return model.engineRef;
    }
}
