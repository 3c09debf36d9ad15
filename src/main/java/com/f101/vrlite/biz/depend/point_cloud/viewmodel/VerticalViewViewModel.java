/*
 * Keeps the vertical editing view's point clouds, their selection and lock flags, and the camera
 * mode, and turns incoming events into state changes and one-shot effects for the view.
 * handleEvent is the single entry point: it dispatches each event to a private handler, which
 * updates the id-keyed point cloud map held in state and then sends an effect describing the
 * change. Camera, grid, touch-listener and pose work go through a weakly held FilamentEngine, so a
 * BindEngine event has to arrive before those events do anything. A floor listener, injected by
 * its own event, supplies default floor numbers for added clouds.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.renderengine.engine.FilamentEngine;
import com.f101.renderengine.entity.RenderEntity;
import com.f101.renderengine.gesture.ViewMode;
import com.f101.vrlite.base.components.mvi.BaseViewModel;
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;
import com.f101.vrlite.biz.depend.point_cloud.listener.FloorActionListener;
import com.f101.vrlite.biz.depend.point_cloud.model.LockState;
import com.f101.vrlite.biz.depend.point_cloud.model.NewRenderGrid;
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;
import com.f101.vrlite.biz.depend.point_cloud.model.SelectionState;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.google.android.filament.Camera;
import com.ss.android.agilelogger.ALog;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import dev.romainguy.kotlin.math.Float3;
import kotlin.jvm.internal.Intrinsics;

public final class VerticalViewViewModel
        extends BaseViewModel<
    /* state */ VerticalViewContract.VerticalViewState,
    /* event */ VerticalViewContract.VerticalViewEvent,
    /* effect */ VerticalViewContract.VerticalViewEffect> {

    /**
     * Set only by an InjectFloorListener event and may stay null; onEditingViewImageAdd reads it
     * only to pick a default floor index.
     */
    private FloorActionListener floorActionListener;

    /**
     * Starts empty, so every engine-dependent method does nothing until BindEngine stores an
     * engine. Because the reference is weak, it also goes back to null if the engine is collected,
     * with the same result.
     */
    private WeakReference<FilamentEngine> engineRef = new WeakReference<>(null);

    @Override
    public VerticalViewContract.VerticalViewState createInitialState() {
        // The initial state holds an empty LinkedHashMap of point clouds keyed by id. Its
        // insertion order is the order used when selection and pose refresh walk the map.
        return new VerticalViewContract.VerticalViewState(null, false, new LinkedHashMap<>());
    }

    // Lets the touch listener re-sync every point cloud pose
    public static final void refreshAllPoses(VerticalViewViewModel viewModel) {
        viewModel.updateAllPoses();
    }

    /**
     * The floor index comes from the event when set, otherwise from the floor listener, otherwise
     * 1. Example: a null index with a listener returning 3 gives 3; a null index with no listener,
     * or with a listener returning null, gives 1.
     */
    private void onEditingViewImageAdd(VerticalViewContract.VerticalViewEvent.EditingViewImageAdd event) {
        ALog.i("VrLite.point-cloud", "VerticalViewViewModel.editingViewImageAdd()");
        FloorActionListener floorActionListener = this.floorActionListener;
        PointCloud pointCloud = event.getPointCloud();
        Integer passiveFloorId = event.getIndex();
        if (passiveFloorId == null) {
            if (floorActionListener != null) {
                Integer floorId = floorActionListener.getFloorIndex(pointCloud);
                passiveFloorId = (floorId == null) ? 1 : floorId;
            } else {
                passiveFloorId = 1;
            }
        }
        // Put replaces any cloud already stored under the same id, so a repeated add keeps only
        // the latest object. The map is updated before the effect is sent.
        getState().getPointCloudMap().put(pointCloud.getPointCloudId(), pointCloud);
        sendEffect(new EditingViewImageAddEffect(event, passiveFloorId));
        ALog.i("VrLite.point-cloud", "VerticalViewViewModel.editingViewImageAdd() returned");
    }

    private void onEditingViewImageRemove(VerticalViewContract.VerticalViewEvent.EditingViewImageRemove event) {
        ALog.i("VrLite.point-cloud", "VerticalViewViewModel.editingViewImageRemove()");
        // Removing an id that is not stored leaves the map unchanged, but the remove effect is
        // still sent.
        getState().getPointCloudMap().remove(event.getPointCloud().getPointCloudId());
        sendEffect(new EditingViewImageRemoveEffect(event));
        ALog.i("VrLite.point-cloud", "VerticalViewViewModel.editingViewImageRemove() returned");
    }

    private void onEditingViewImageRemoveAll(VerticalViewContract.VerticalViewEvent.EditingViewImageRemoveAll event) {
        ALog.i("VrLite.point-cloud", "VerticalViewViewModel.editingViewImageRemoveAll()");
        // The map is emptied first, then one shared effect is sent. The selected cloud held in
        // state is not changed here.
        getState().getPointCloudMap().clear();
        sendEffect(EditingViewRemoveAllEffect.INSTANCE);
        ALog.i("VrLite.point-cloud", "VerticalViewViewModel.editingViewImageRemoveAll() returned");
    }

    private void onEditingViewImageUpdatePose(VerticalViewContract.VerticalViewEvent.EditingViewImageUpdatePose event) {
        ALog.i("VrLite.point-cloud", "VerticalViewViewModel.editingViewImageUpdatePose()");
        PointCloud pointCloud = event.getPointCloud();
        // isByEditingView goes in as refreshPointCloud's second argument, which that method does
        // not read, so this handler and the WithoutRender handler below send the same pose effect.
        refreshPointCloud(pointCloud, event.isByEditingView());
        ALog.i("VrLite.point-cloud", "VerticalViewViewModel.editingViewImageUpdatePose() returned");
    }

    private void onEditingViewImageUpdatePoseWithoutRender(VerticalViewContract.VerticalViewEvent.EditingViewImageUpdatePoseWithoutRender event) {
        ALog.i("VrLite.point-cloud", "VerticalViewViewModel.editingViewImageUpdatePoseWithoutRenderer()");
        PointCloud pointCloud = event.getPointCloud();
        refreshPointCloud(pointCloud, event.isByEditingView());
        ALog.i("VrLite.point-cloud", "VerticalViewViewModel.editingViewImageUpdatePoseWithoutRenderer() returned");
    }

    private void onPointCloudSelect(VerticalViewContract.VerticalViewEvent.PointCloudSelect event) {
        ALog.i("VrLite.point-cloud.KeyStep", "VerticalViewViewModel.pointCloudSelect() 点云选中 " + event.getPointCloud());
        // Re-selecting the cloud that is already selected (compared with equals) sends nothing at
        // all.
        if (!Intrinsics.areEqual(event.getPointCloud(), getState().getPointCloud())) {
            // Every stored cloud gets its own state effect, in map order. Example: with ids 1, 2,
            // 3 and cloud 2 chosen, the effects are UNSELECTED, SELECTED, UNSELECTED; the state
            // reducer and the selection effect follow after the loop. If the chosen cloud isn't
            // stored, every entry becomes UNSELECTED.
            for (Map.Entry<Long, PointCloud> entry : getState().getPointCloudMap().entrySet()) {
                SelectionState selectState = (entry.getKey() == event.getPointCloud().getPointCloudId())
                        ? SelectionState.SELECTED : SelectionState.UNSELECTED;
                updatePointCloud(entry.getValue(), selectState, null, false);
            }

            setState(new VerticalViewSelectReducer(event));
            sendEffect(new PointCloudUpdateSelectedEffect(event));
        }
        ALog.i("VrLite.point-cloud", "VerticalViewViewModel.pointCloudSelect() returned");
    }

    private void onPointCloudUnselect(VerticalViewContract.VerticalViewEvent.PointCloudUnselect event) {
        ALog.i("VrLite.point-cloud.KeyStep", "VerticalViewViewModel.pointCloudUnselect() 点云取消选中 " + event.getPointCloud());
        PointCloud selectedPointCloud = getState().getPointCloud();
        PointCloud pointCloud = event.getPointCloud();
        // Only the currently selected cloud can be unselected; an unselect for any other cloud is
        // ignored, so it cannot clear a different selection.
        if (Intrinsics.areEqual(pointCloud, selectedPointCloud)) {
            updatePointCloud(pointCloud, SelectionState.UNSELECTED, null, false);
            setState(VerticalViewClearSelectionReducer.INSTANCE);
            sendEffect(UpdateSelectedNullEffect.INSTANCE);
        }
        ALog.i("VrLite.point-cloud", "VerticalViewViewModel.pointCloudUnselect() returned");
    }

    private void onPointCloudLock(VerticalViewContract.VerticalViewEvent.PointCloudLock event) {
        ALog.i("VrLite.point-cloud.KeyStep", "VerticalViewViewModel.pointCloudLock() 锁定点云");
        PointCloud pointCloud = event.getPointCloud();
        // A null selection argument leaves the selection flag as it is; only the lock state
        // changes.
        updatePointCloud(pointCloud, null, LockState.LOCKED, false);
        ALog.i("VrLite.point-cloud", "VerticalViewViewModel.pointCloudLock() returned");
    }

    private void onPointCloudUnlock(VerticalViewContract.VerticalViewEvent.PointCloudUnlock event) {
        ALog.i("VrLite.point-cloud.KeyStep", "VerticalViewViewModel.pointCloudUnlock() 解锁点云");
        PointCloud pointCloud = event.getPointCloud();
        updatePointCloud(pointCloud, null, LockState.UNLOCKED, false);
        ALog.i("VrLite.point-cloud", "VerticalViewViewModel.pointCloudUnlock() returned");
    }

    @Override
    protected void handleEvent(VerticalViewContract.VerticalViewEvent event) {
        // Events are matched by type along this chain, and an event of any other type is ignored
        // without error.
        if (event instanceof VerticalViewContract.VerticalViewEvent.InjectFloorListener) {
            VerticalViewContract.VerticalViewEvent.InjectFloorListener injectFloorListener = (VerticalViewContract.VerticalViewEvent.InjectFloorListener) event;
            floorActionListener = injectFloorListener.getFloorListener();
        } else if (event instanceof VerticalViewContract.VerticalViewEvent.BindEngine) {
            VerticalViewContract.VerticalViewEvent.BindEngine bindEngine = (VerticalViewContract.VerticalViewEvent.BindEngine) event;
            // Each bind replaces the stored engine and registers a new touch listener on it. The
            // previous engine's listener is not cleared here.
            engineRef = new WeakReference<>(bindEngine.getFilamentEngine());
            registerTouchListener();
        } else if (event instanceof VerticalViewContract.VerticalViewEvent.CreateGrid) {
            createGrid();
        } else if (event instanceof VerticalViewContract.VerticalViewEvent.SwitchCameraModel) {
            VerticalViewContract.VerticalViewEvent.SwitchCameraModel switchCameraModel = (VerticalViewContract.VerticalViewEvent.SwitchCameraModel) event;
            switchCameraModel(switchCameraModel.isThreeDimension());
        } else if (event instanceof VerticalViewContract.VerticalViewEvent.EditingViewImageAdd) {
            VerticalViewContract.VerticalViewEvent.EditingViewImageAdd editingViewImageAdd = (VerticalViewContract.VerticalViewEvent.EditingViewImageAdd) event;
            onEditingViewImageAdd(editingViewImageAdd);
        } else if (event instanceof VerticalViewContract.VerticalViewEvent.EditingViewImageRemove) {
            VerticalViewContract.VerticalViewEvent.EditingViewImageRemove editingViewImageRemove = (VerticalViewContract.VerticalViewEvent.EditingViewImageRemove) event;
            onEditingViewImageRemove(editingViewImageRemove);
        } else if (event instanceof VerticalViewContract.VerticalViewEvent.EditingViewImageRemoveAll) {
            VerticalViewContract.VerticalViewEvent.EditingViewImageRemoveAll editingViewImageRemoveAll = (VerticalViewContract.VerticalViewEvent.EditingViewImageRemoveAll) event;
            onEditingViewImageRemoveAll(editingViewImageRemoveAll);
        } else if (event instanceof VerticalViewContract.VerticalViewEvent.EditingViewImageUpdatePose) {
            VerticalViewContract.VerticalViewEvent.EditingViewImageUpdatePose editingViewImageUpdatePose = (VerticalViewContract.VerticalViewEvent.EditingViewImageUpdatePose) event;
            onEditingViewImageUpdatePose(editingViewImageUpdatePose);
        } else if (event instanceof VerticalViewContract.VerticalViewEvent.EditingViewImageUpdatePoseWithoutRender){
            VerticalViewContract.VerticalViewEvent.EditingViewImageUpdatePoseWithoutRender editingViewImageUpdatePoseWithoutRender = (VerticalViewContract.VerticalViewEvent.EditingViewImageUpdatePoseWithoutRender) event;
            onEditingViewImageUpdatePoseWithoutRender(editingViewImageUpdatePoseWithoutRender);
        } else if (event instanceof VerticalViewContract.VerticalViewEvent.EditingViewImageUpdateAllPose) {
            updateAllPoses();
        } else if (event instanceof VerticalViewContract.VerticalViewEvent.PointCloudSelect) {
            VerticalViewContract.VerticalViewEvent.PointCloudSelect pointCloudSelect = (VerticalViewContract.VerticalViewEvent.PointCloudSelect) event;
            onPointCloudSelect(pointCloudSelect);
        } else if (event instanceof VerticalViewContract.VerticalViewEvent.PointCloudUnselect) {
            VerticalViewContract.VerticalViewEvent.PointCloudUnselect pointCloudUnselect = (VerticalViewContract.VerticalViewEvent.PointCloudUnselect) event;
            onPointCloudUnselect(pointCloudUnselect);
        } else if (event instanceof VerticalViewContract.VerticalViewEvent.PointCloudLock) {
            VerticalViewContract.VerticalViewEvent.PointCloudLock pointCloudLock = (VerticalViewContract.VerticalViewEvent.PointCloudLock) event;
            onPointCloudLock(pointCloudLock);
        } else if (event instanceof VerticalViewContract.VerticalViewEvent.PointCloudUnlock) {
            VerticalViewContract.VerticalViewEvent.PointCloudUnlock pointCloudUnlock = (VerticalViewContract.VerticalViewEvent.PointCloudUnlock) event;
            onPointCloudUnlock(pointCloudUnlock);
        } else if (event instanceof VerticalViewContract.VerticalViewEvent.RequestRender) {
            requestRender();
        }
    }

    /**
     * Mutates the stored instance found by id, not the object passed in, and a null selection or
     * lock argument leaves that flag unchanged. If the id isn't stored, nothing changes and no
     * effect is sent. The effect carries the passed cloud and the raw, possibly null, new states;
     * every caller in this class passes isUpdatePose as false.
     */
    private void updatePointCloud(
            PointCloud pointCloud,
            SelectionState newSelectionState,
            LockState newLockState,
            boolean isUpdatePose) {

        PointCloud newPointCloud = getState().getPointCloudMap().get(pointCloud.getPointCloudId());
        if (newPointCloud != null) {
            if (newSelectionState != null) {
                newPointCloud.setSelectionState(newSelectionState);
            }

            if (newLockState != null) {
                newPointCloud.setLockState(newLockState);
            }

            sendEffect(new EditingViewStateEffect(pointCloud, newSelectionState, newLockState, isUpdatePose));
        }
    }

    /**
     * Nothing is sent when no engine is bound. The angle is the Y component of the cloud's
     * rotation, and the position is its translation converted by the engine's toWorldPosition.
     * isSynchronous is not read.
     */
    private void refreshPointCloud(PointCloud pointCloud, boolean isSynchronous) {
        FilamentEngine filamentEngine = engineRef.get();
        if (filamentEngine != null) {
            float angle = pointCloud.getRotation().getY();
            Float3 position = filamentEngine.toWorldPosition(pointCloud.getTranslation());
            sendEffect(new EditingViewPoseEffect(
                    pointCloud,
                    position,
                    angle));
        }
    }

    private void switchCameraModel(boolean isThreeDimension) {
        // Camera work runs only when the requested mode differs from the stored flag; a repeated
        // request skips it but still rewrites the flag below.
        if (getState().isThreeDimension() != isThreeDimension) {
            FilamentEngine engine = engineRef.get();
            // With no engine bound, the camera stays as it is yet the flag is still stored, so a
            // later request for the same mode will not reconfigure the camera.
            if (engine != null) {
                if (isThreeDimension) {
                    // Three-dimensional mode: the camera is placed from the default initial
                    // rotation, origin and up vectors with a perspective projection, and the
                    // editing view is hidden.
                    engine.lookAt(
                            PointCloudDefaults.INSTANCE.getInitialRotation(),
                            PointCloudDefaults.INSTANCE.getOrigin(),
                            PointCloudDefaults.INSTANCE.getUp()
                    );
                    engine.setProjection(Camera.Projection.PERSPECTIVE);
                    engine.setViewMode(ViewMode.THREE_DIMENSION_VIEW);
                    sendEffect(EditingViewHideEffect.INSTANCE);
                } else {
                    // Bird view: the camera is placed from the default offset, zero and forward
                    // vectors with an orthographic projection, and the editing view is shown.
                    engine.lookAt(
                            PointCloudDefaults.INSTANCE.getOffset(),
                            PointCloudDefaults.INSTANCE.getZero(),
                            PointCloudDefaults.INSTANCE.getForward()
                    );
                    engine.setProjection(Camera.Projection.ORTHO);
                    engine.setViewMode(ViewMode.BIRD_VIEW);
                    sendEffect(EditingViewShowEffect.INSTANCE);
                }
            }
        }

        // Runs on every call, whether or not the camera was changed.
        setState(new VerticalViewFlagUpdater(isThreeDimension));
    }

    private void registerTouchListener() {
        FilamentEngine engine = engineRef.get();
        if (engine != null) {
            // The listener is given this view model, and a new one is created on each bind.
            engine.setTouchListener(new VerticalViewGestureListener(this));
        }
    }

    private void createGrid() {
        FilamentEngine engine = engineRef.get();
        if (engine != null) {
            // Each CreateGrid event creates another grid entity, and the entity is not kept in
            // this class.
            RenderEntity gridEntity = engine.createRenderEntity(
                    new NewRenderGrid(100f),
                    null,
                    false
            );

            if (gridEntity != null) {
                // Attached only when the engine returned an entity, using the application from
                // AppContextLocator.
                gridEntity.attach(AppContextLocator.getAppContext().getApplication());
            }
        }
    }

    private void updateAllPoses() {
        // Each stored cloud gets its own pose effect in map order; with no engine bound, none are
        // sent.
        for (Map.Entry<Long, PointCloud> entry : getState().getPointCloudMap().entrySet()) {
            PointCloud pointCloud = entry.getValue();
            refreshPointCloud(pointCloud, false);
        }
    }

    private void requestRender() {
        // RequestRender only applies VerticalViewCopyReducer to the state; no effect is sent.
        setState(VerticalViewCopyReducer.INSTANCE);
    }
}
