/*
 * Keeps the set of point clouds in the state's holder in step with the rendered scene: handleEvent
 * dispatches add, restore, remove, pose, drag, rotate and centring events. Each handler changes
 * the PointCloud model and its vertical render entity together, then usually calls updateSystem
 * and sends an effect that wraps the triggering event. The engine is reached through a weak
 * reference set by BindEngine, and every handler quietly does nothing when it is absent. The
 * engine must be bound before point clouds are added, or the additions are dropped.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.renderengine.engine.FilamentEngine;
import com.f101.renderengine.camera.CameraController;
import com.f101.renderengine.entity.RenderEntity;
import com.f101.renderengine.transform.Transform;
import com.f101.vrlite.base.components.mvi.BaseViewModel;
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract;
import com.f101.vrlite.biz.depend.point_cloud.listener.FloorActionListener;
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;
import com.f101.vrlite.biz.depend.point_cloud.ply.PointCloudHolder;
import com.ss.android.agilelogger.ALog;

import dev.romainguy.kotlin.math.Float3;
import dev.romainguy.kotlin.math.Quaternion;

import java.lang.ref.WeakReference;

public class PointCloudViewModel extends BaseViewModel<PointCloudContract.PointCloudState, PointCloudContract.PointCloudEvent, PointCloudContract.PointCloudEffect> {
    /**
     * Empty until BindEngine; each handler re-reads it and returns early if it is null.
     */
    private WeakReference<FilamentEngine> engineRef = new WeakReference<>(null);
    /**
     * Set by the InjectFloorListener event.
     */
    private FloorActionListener floorListener;

    /**
     * Without an engine the point cloud is not added to the map at all, and no effect is sent.
     */
    private final void onPointCloudAdd(PointCloudContract.PointCloudEvent.PointCloudAdd event) {
        FilamentEngine engine = this.engineRef.get();
        if(engine != null) {
            ALog.i("VrLite.point-cloud.KeyStep", "PointCloudViewModel.pointCloudAdd() 添加点云 " + event.getPointCloud());
            this.getState().getSystem().getMap().add(event.getPointCloud());
            event.getPointCloud().attachVerticalEntity(engine);
            this.updateSystem();
            this.sendEffect(new PointCloudAddEffect(event));
            ALog.i("VrLite.point-cloud", "PointCloudViewModel.pointCloudAdd() returned");
        }
    }

    /**
     * Detaches the vertical entity before removing the cloud from the map, the reverse of the add
     * order.
     */
    private final void onPointCloudRemove(PointCloudContract.PointCloudEvent.PointCloudRemove event) {
        FilamentEngine engine = this.engineRef.get();
        if(engine != null) {
            ALog.i("VrLite.point-cloud.KeyStep", "PointCloudViewModel.pointCloudRemove() 删除点云 " + event.getPointCloud());
            event.getPointCloud().detachVerticalEntity(engine);
            this.getState().getSystem().getMap().remove(event.getPointCloud());
            this.updateSystem();
            this.sendEffect(new PointCloudRemoveEffect(event));
            ALog.i("VrLite.point-cloud", "PointCloudViewModel.pointCloudRemove() returned");
        }
    }

    /**
     * Adds and attaches every cloud in the list, then sends one state update and one effect for
     * the whole batch.
     */
    private final void onPointCloudRestoreAll(PointCloudContract.PointCloudEvent.PointCloudRestoreAll event) {
        FilamentEngine engine = this.engineRef.get();
        if(engine != null) {
            ALog.i("VrLite.point-cloud.KeyStep", "PointCloudViewModel.pointCloudRestoreAll() 添加一组点云");
            for(PointCloud pointCloud : event.getPointCloudList()) {
                this.getState().getSystem().getMap().add(pointCloud);
                pointCloud.attachVerticalEntity(engine);
            }

            this.updateSystem();
            this.sendEffect(new PointCloudRestoreAllEffect(event));
            ALog.i("VrLite.point-cloud", "PointCloudViewModel.pointCloudRestoreAll() returned");
        }
    }

    /**
     * Rotates the cloud's vertical entity about +Y around its own pivot; since the pivot stays
     * put, only the stored rotation changes, not the translation.
     */
    private final void onPointCloudRotate(PointCloudContract.PointCloudEvent.PointCloudRotate event) {
        FilamentEngine engine = this.engineRef.get();
        if(engine != null) {
            ALog.i("VrLite.point-cloud.KeyStep", event.isFinalAction()?"PointCloudViewModel.pointCloudRotate() 点云旋转完成":"PointCloudViewModel.pointCloudRotate() 点云旋转中");
            RenderEntity renderEntity = engine.findEntity(event.getPointCloud().getVerticalEntity());
            // A missing entity skips both the state update and the effect, although the closing
            // log line below still prints.
            if(renderEntity != null) {
                renderEntity.rotateAround(Quaternion.Companion.fromAxisAngle(new Float3(0.0F, 1.0F, 0.0F), -event.getAngleClockWise()), renderEntity.getPivot());
                PointCloud pointCloud = event.getPointCloud();
                Float3 rotation = pointCloud.getRotation();
                Float3 angle = new Float3(0.0F, event.getAngleClockWise(), 0.0F);
                // Y decreases by the clockwise angle: (0, 90, 0) turned 15 clockwise becomes (0,
                // 75, 0).
                pointCloud.setRotation(new Float3(rotation.getX() - angle.getX(), rotation.getY() - angle.getY(), rotation.getZ() - angle.getZ()));
                this.updateSystem();
                this.sendEffect(new PointCloudRotateEffect(event));
            }
        }

        ALog.i("VrLite.point-cloud", "PointCloudViewModel.pointCloudRotate() returned");
    }

    private final void onPointCloudTranslate(PointCloudContract.PointCloudEvent.PointCloudTranslate event) {
        FilamentEngine engine = this.engineRef.get();
        if(engine != null) {
            ALog.i("VrLite.point-cloud.KeyStep", event.isFinalAction()?"PointCloudViewModel.pointCloudTranslate() 点云拖动完成":"PointCloudViewModel.pointCloudTranslate() 点云拖动中");
            // Converted to local space once, and the same offset is used for both the stored
            // translation and the entity.
            Float3 translation = engine.toLocalSpace(event.getTranslation());
            RenderEntity renderEntity = engine.findEntity(event.getPointCloud().getVerticalEntity());
            // With no entity found, neither the model nor the entity moves.
            if(renderEntity != null) {
                PointCloud pointCloud = event.getPointCloud();
                Float3 current = pointCloud.getTranslation();
                pointCloud.setTranslation(new Float3(current.getX() + translation.getX(), current.getY() + translation.getY(), current.getZ() + translation.getZ()));
                // Adds the offset to the entity with zero rotation and unit scale, so only its
                // position shifts.
                Transform.TransformDefaults.addTransformParts(renderEntity, translation, new Float3(), new Float3(1.0F));
                this.updateSystem();
                this.sendEffect(new PointCloudTranslateEffect(event));
            }

            ALog.i("VrLite.point-cloud", "PointCloudViewModel.pointCloudTranslate() returned");
        }
    }

    /**
     * Unlike the relative handlers, this sets an absolute pose, and it writes the model before
     * looking up the entity, so the model changes even when no entity is found (though then no
     * update or effect follows).
     */
    private final void onPointCloudUpdatePose(PointCloudContract.PointCloudEvent.PointCloudUpdatePose event) {
        FilamentEngine engine = this.engineRef.get();
        if(engine != null) {
            ALog.i("VrLite.point-cloud.KeyStep", "PointCloudViewModel.pointCloudUpdatePose() 更改点云位姿");
            event.getPointCloud().setTranslation(event.getTranslation());
            event.getPointCloud().setRotation(event.getRotation());
            RenderEntity renderEntity = engine.findEntity(event.getPointCloud().getVerticalEntity());
            if(renderEntity != null) {
                // The entity's height is forced to 0 while the model keeps it: a translation of
                // (3, 1.5, -2) places the entity at (3, 0, -2).
                Transform.TransformDefaults.setTransformParts(renderEntity, new Float3(event.getPointCloud().getTranslation().getX(), 0.0F, event.getPointCloud().getTranslation().getZ()), event.getPointCloud().getRotation(), new Float3(1.0F));
                this.updateSystem();
                this.sendEffect(new PointCloudUpdatePoseEffect(event));
            }

            ALog.i("VrLite.point-cloud", "PointCloudViewModel.pointCloudUpdatePose() returned");
        }
    }

    /**
     * Moves a cloud horizontally so that its entity's pivot sits under the centroid of the current
     * view.
     */
    private final void centerPointCloud(PointCloud pointCloud) {
        FilamentEngine engine = this.engineRef.get();
        if(engine != null) {
            RenderEntity renderEntity = engine.findEntity(pointCloud.getVerticalEntity());
            if(renderEntity != null) {
                Float3 pivot = renderEntity.getPivot();
                // Casts the engine to CameraController, so an engine that is not one throws
                // ClassCastException; the centroid is computed even when the pivot turns out to be
                // null.
                Float3 centroid = CameraController.ControllerDefaults.computeCentroid$default((CameraController)engine, engine.getView(), false, 2, null);
                if(pivot != null) {
                    // Horizontal offset only; the height stays unchanged
                    Float3 diff = new Float3(centroid.getX() - pivot.getX(), centroid.getY() - pivot.getY(), centroid.getZ() - pivot.getZ());
                    diff.setY(0.0F);
                    Float3 current = pointCloud.getTranslation();
                    pointCloud.setTranslation(new Float3(current.getX() + diff.getX(), current.getY() + diff.getY(), current.getZ() + diff.getZ()));
                    Transform.TransformDefaults.addTransformParts(renderEntity, diff, new Float3(), new Float3(1.0F));
                    // Sends a pose-sync effect but does not call updateSystem, unlike the other
                    // pose handlers.
                    this.sendEffect(new PointCloudPoseSyncEffect(pointCloud));
                }
            }

        }
    }

    /**
     * Detaches every entity, then clears the map and refreshes state; no effect is sent for this
     * event.
     */
    private final void onPointCloudRemoveAll() {
        FilamentEngine engine = this.engineRef.get();
        if(engine != null) {
            ALog.i("VrLite.point-cloud.KeyStep", "PointCloudViewModel.pointCloudRemoveAll() 删除所有点云");
            for(PointCloud pointCloud : this.getState().getSystem().getMap().getBatches()) {
                pointCloud.detachVerticalEntity(engine);
            }

            this.getState().getSystem().getMap().clear();
            this.updateSystem();
            ALog.i("VrLite.point-cloud", "PointCloudViewModel.pointCloudRemoveAll() returned");
        }
    }

    /**
     * Called after each in-place change to the holder or a cloud so that it passes through
     * setState with the shared PointCloudStateCopier reducer.
     */
    private final void updateSystem() {
        ALog.i("VrLite.point-cloud", "PointCloudViewModel.updateSystem()");
        this.setState(PointCloudStateCopier.INSTANCE);
    }

    @Override
    public PointCloudContract.PointCloudState createInitialState() {
        return this.buildInitialState();
    }

    @Override
    protected void handleEvent(PointCloudContract.PointCloudEvent event) {
        // Events matching no branch are ignored.
        if(event instanceof PointCloudContract.PointCloudEvent.InjectFloorListener) {
            this.floorListener = ((PointCloudContract.PointCloudEvent.InjectFloorListener)event).getFloorListener();
        } else if(event instanceof PointCloudContract.PointCloudEvent.BindEngine) {
            this.engineRef = new WeakReference<>(((PointCloudContract.PointCloudEvent.BindEngine)event).getFilamentEngine());
        } else if(event instanceof PointCloudContract.PointCloudEvent.PointCloudAdd) {
            this.onPointCloudAdd((PointCloudContract.PointCloudEvent.PointCloudAdd)event);
        } else if(event instanceof PointCloudContract.PointCloudEvent.PointCloudRestoreAll) {
            this.onPointCloudRestoreAll((PointCloudContract.PointCloudEvent.PointCloudRestoreAll)event);
        } else if(event instanceof PointCloudContract.PointCloudEvent.PointCloudRemove) {
            this.onPointCloudRemove((PointCloudContract.PointCloudEvent.PointCloudRemove)event);
        } else if(event instanceof PointCloudContract.PointCloudEvent.PointCloudRemoveAll) {
            this.onPointCloudRemoveAll();
        } else if(event instanceof PointCloudContract.PointCloudEvent.PointCloudUpdatePose) {
            this.onPointCloudUpdatePose((PointCloudContract.PointCloudEvent.PointCloudUpdatePose)event);
        } else if(event instanceof PointCloudContract.PointCloudEvent.PointCloudTranslate) {
            this.onPointCloudTranslate((PointCloudContract.PointCloudEvent.PointCloudTranslate)event);
        } else if(event instanceof PointCloudContract.PointCloudEvent.PointCloudRotate) {
            this.onPointCloudRotate((PointCloudContract.PointCloudEvent.PointCloudRotate)event);
        } else if(event instanceof PointCloudContract.PointCloudEvent.SetPointCloudToViewportCentroid) {
            this.centerPointCloud(((PointCloudContract.PointCloudEvent.SetPointCloudToViewportCentroid)event).getPointCloud());
        } else if(event instanceof PointCloudContract.PointCloudEvent.PointCloudFlush) {
            this.updateSystem();
        }

    }

    /**
     * State starts with an empty PointCloudHolder.
     */
    public PointCloudContract.PointCloudState buildInitialState() {
        PointCloudHolder holder = new PointCloudHolder();
        return new PointCloudContract.PointCloudState(holder);
    }
}
