package com.f101.vrlite.biz.capture.viewmodel;

import androidx.lifecycle.ViewModelKt;

import com.f101.renderengine.engine.FilamentEngine;
import com.f101.renderengine.math.MatrixBase;
import com.f101.renderengine.math.Transforms;
import com.f101.vrlite.base.components.mvi.BaseViewModel;
import com.f101.vrlite.biz.capture.bean.PointCloudBean;
import com.f101.vrlite.biz.capture.contract.CaptureContract;
import com.f101.vrlite.biz.capture.contract.FloorAlignmentContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.FloorViewContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract;
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;
import com.f101.vrlite.biz.depend.point_cloud.model.scene.floor.FloorGroup;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.FloorViewViewModel;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel;
import com.ss.android.agilelogger.ALog;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class FloorAlignmentViewModel extends BaseViewModel<FloorAlignmentContract.FloorAlignmentEvent, FloorAlignmentContract.FloorAlignmentState> {
    /**
     * Filled only by floor selection. Insertion order is kept, so saving walks floors in the order
     * they were first cached. Re-putting an existing floor id keeps its original position.
     */
    private final Map<Long, FloorGroup> floorMap = new LinkedHashMap();
    private CaptureViewModel captureViewModel;
    private FloorViewViewModel floorViewViewModel;
    private PointCloudViewModel pointCloudViewModel;
    private AlgorithmWorkflowViewModel algorithmWorkflowViewModel;
    private VerticalViewViewModel verticalViewViewModel;
    /**
     * Set only by BindViewModel and never cleared.
     */
    private boolean bound;

    // Floor numbering skips 0, so the floor below 1 is -1.
    private final long previousFloorId(long floorId) {
        return floorId == 1L ? -1L : floorId - 1L;
    }

    private final Object saveAlignmentPoses(Continuation<? super Unit> continuation) {
        try {
            Map poseMap = new LinkedHashMap();
            Iterator<Map.Entry<Long, FloorGroup>> floorIterator = this.floorMap.entrySet().iterator();

            while (floorIterator.hasNext()) {
                FloorGroup floorGroup = floorIterator.next().getValue();
                Iterator<PointCloud> pointCloudIterator = floorGroup.getPointClouds().iterator();

                while (pointCloudIterator.hasNext()) {
                    PointCloud pointCloud = pointCloudIterator.next();
                    ALog.d("test-math", "update Pose of pointCloud: " + pointCloud.getName());

                    // This is a linear search of the capture list that stops at the first bean
                    // whose cloud id equals this cloud's id. If nothing matches, candidate ends up
                    // null.
                    Iterator<PointCloudBean> beanIterator = this.captureViewModel.getCurrentState().getPointCloudList().iterator();

                    PointCloudBean candidate;
                    while (true) {
                        if (!beanIterator.hasNext()) {
                            candidate = null;
                            break;
                        }

                        candidate = beanIterator.next();
                        if (Objects.equals(candidate.getPointCloud().getId(), pointCloud.getId())) {
                            break;
                        }
                    }

                    PointCloudBean matchedBean = candidate;
                    if (matchedBean != null) {
                        ALog.d("test-math", "update Pose find pointCloud success: " + matchedBean.getPointCloud().getName());
                        // Copies the aligned pose into the capture bean, then sends that same pose
                        // to the renderer so both hold one pose.
                        matchedBean.getPointCloud().setPosition(pointCloud.getPosition());
                        matchedBean.getPointCloud().setRotation(pointCloud.getRotation());
                        this.pointCloudViewModel.setEvent(new PointCloudContract.PointCloudEvent.PointCloudUpdatePose(matchedBean.getPointCloud(), matchedBean.getPointCloud().getPosition(), matchedBean.getPointCloud().getRotation()));
                    }

                    // Point cloud ids must parse as a long because they become pose-map keys. One
                    // bad id aborts the whole save with SavePoseFailedEffect. Poses already pushed
                    // for earlier clouds stay applied, and neither the after-save job nor the
                    // workflow update runs.
                    Long floorId = StringsKt.toLongOrNull(pointCloud.getId());
                    if (floorId == null) {
                        throw new Exception("transform error");
                    }

                    // Clouds with no matching capture bean still land here. A repeated id
                    // overwrites the earlier entry. The matrix is built from position and rotation
                    // only and exported column-major.
                    poseMap.put(floorId, Transforms.toArray(Transforms.composeMatrix(pointCloud.getPosition(), pointCloud.getRotation(), null, 4, null), MatrixBase.COLUMN_BASE));
                }
            }

            // The after-save job starts even when no floor was cached. The workflow pose update
            // below is skipped in that case.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AfterPoseSaveBlock(this, null));
            if (!this.floorMap.isEmpty()) {
                this.algorithmWorkflowViewModel.setEvent(new AlgorithmWorkflowContract.AlgorithmWorkflowEvent.WorkflowUpdateViewportPose(poseMap));
            }
        } catch (Exception e) {
            ALog.e("VrLite.capture.KeyStep", "FloorAlignmentViewModel, 保存对齐点云位姿失败:" + e.getMessage());
            this.setEffect(SavePoseFailedEffect.INSTANCE);
        }

        return Unit.INSTANCE;
    }

    private final void handleFloorSelect(FloorAlignmentContract.FloorAlignmentEvent.FloorSelect select) {
        if (select.isSelected()) {
            // The selected floor must already be cached. Otherwise the selection does nothing at
            // all, not even the floor switch.
            FloorGroup selectedFloor = this.floorMap.get(select.getFloorId());
            if (selectedFloor != null) {
                this.captureViewModel.setEvent(new CaptureContract.CaptureEvent.SwitchingFloor(selectedFloor.getFloorId(), select.isSelected()));

                FloorGroup baseFloor = this.floorViewViewModel.getCurrentState().getBaseFloor();
                if (baseFloor != null) {
                    // Caches the floor view's current base and target floors so later selections
                    // and the pose save can find them.
                    this.floorMap.put(baseFloor.getFloorId(), baseFloor);
                }

                FloorGroup targetFloor = this.floorViewViewModel.getCurrentState().getTargetFloor();
                this.floorMap.put(targetFloor.getFloorId(), targetFloor);

                // Pairs the selection with the floor below it, for example 3 with 2 and 1 with -1.
                // If that floor was never cached, null is passed.
                FloorViewContract.FloorViewEvent.FloorSelect floorSelect = new FloorViewContract.FloorViewEvent.FloorSelect(this.floorMap.get(this.previousFloorId(select.getFloorId())), selectedFloor);
                this.floorViewViewModel.setEvent(floorSelect);
            }
        } else {
            // Deselection only emits a cancel effect. Cached floors are kept.
            this.setEffect(FloorSelectCancelEffect.INSTANCE);
        }

    }

    private final void dispatchMessage(String message) {
        this.setEffect(new MessageEffect(message));
    }

    private final void onEnabledChanged(boolean enabled) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FloorQuitBlock(enabled, this, null));
    }

    private final void sendAction(FilamentEngine engine) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitStateBlock(this, engine, null));
    }

    // Launches the alignment job on the main dispatcher with its own exception handler.
    private final void getMutableState() {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        // A failure in the alignment job goes to this handler rather than to the scope's default
        // one.
        BuildersKt.launch(scope, mainDispatcher.plus(new FloorAlignmentExceptionHandler(key, this)), CoroutineStart.DEFAULT, new AlignmentBlock(this, null));
    }

    @Override
    protected void onEvent(FloorAlignmentContract.FloorAlignmentEvent event) {
        if (event instanceof FloorAlignmentContract.FloorAlignmentEvent.BindViewModel) {
            FloorAlignmentContract.FloorAlignmentEvent.BindViewModel bindEvent = (FloorAlignmentContract.FloorAlignmentEvent.BindViewModel) event;
            this.captureViewModel = bindEvent.getCaptureViewModel();
            this.floorViewViewModel = bindEvent.getFloorViewViewModel();
            this.algorithmWorkflowViewModel = bindEvent.getAlgorithmWorkflowViewModel();
            this.pointCloudViewModel = bindEvent.getPointCloudViewModel();
            this.verticalViewViewModel = bindEvent.getVerticalViewViewModel();
            this.bound = true;
        } else if (event instanceof FloorAlignmentContract.FloorAlignmentEvent.InitState) {
            // InitState before BindViewModel is logged and dropped, so no init or alignment job is
            // started.
            if (this.bound) {
                this.sendAction(((FloorAlignmentContract.FloorAlignmentEvent.InitState) event).getEngine());
                this.getMutableState();
            } else {
                ALog.e("VrLite.capture", this.getClass().getSimpleName() + " BindViewModel should called before InitState");
            }
        } else if (event instanceof FloorAlignmentContract.FloorAlignmentEvent.FloorSelect) {
            this.handleFloorSelect((FloorAlignmentContract.FloorAlignmentEvent.FloorSelect) event);
        } else if (event instanceof FloorAlignmentContract.FloorAlignmentEvent.FloorQuit) {
            // The quit event's save flag becomes the FloorQuitBlock argument.
            this.onEnabledChanged(((FloorAlignmentContract.FloorAlignmentEvent.FloorQuit) event).isSave());
        }
    }

    @Override
    public FloorAlignmentContract.FloorAlignmentState createInitialState() {
        return new FloorAlignmentContract.FloorAlignmentState(0L, 1L);
    }
}
