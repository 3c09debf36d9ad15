/*
 * Runs the floor alignment step of capture by coordinating the capture, floor view, point cloud
 * and algorithm workflow view models it is handed. A BindViewModel event must come first, because
 * InitState is only logged without it. After that, InitState binds the render engine and starts
 * restoring floor data. FloorSelect events fill floorMap with FloorGroups keyed by floor number.
 * saveAlignmentPoses later walks floorMap to push each point cloud's pose to the capture beans,
 * the point cloud view and the workflow. FloorQuit starts the quit coroutine.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import androidx.lifecycle.ViewModelKt;

import com.f101.renderengine.engine.FilamentEngine;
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
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class FloorAlignmentViewModel extends BaseViewModel<FloorAlignmentContract.FloorAlignmentState, FloorAlignmentContract.FloorAlignmentEvent, FloorAlignmentContract.FloorAlignmentEffect> {
    /**
     * Keeps FloorGroups by floor number in insertion order, so poses are saved floor by floor in
     * the order floors were first cached. An entry is added or replaced only in handleFloorSelect.
     */
    final Map<Long, FloorGroup> floorMap = new LinkedHashMap();
    CaptureViewModel captureViewModel;
    FloorViewViewModel floorViewViewModel;
    private PointCloudViewModel pointCloudViewModel;
    private AlgorithmWorkflowViewModel algorithmWorkflowViewModel;
    private VerticalViewViewModel verticalViewViewModel;
    /**
     * This flag is set only by BindViewModel, and InitState checks it before it touches any of the
     * bound view models.
     */
    private boolean bound;

    // Floor numbering skips 0, so the floor below 1 is -1.
    final long previousFloorId(long floorId) {
        // For example, 3 gives 2 and 1 gives -1. Any other value just drops by one, so 0 gives -1
        // and -1 gives -2.
        return floorId == 1L ? -1L : floorId - 1L;
    }

    /**
     * For each cached floor and each of its point clouds, the method searches the capture state's
     * beans for the same id, copies translation and rotation onto the matching bean, and notifies
     * the point cloud view. The cost grows as floors × clouds × beans.
     */
    final void saveAlignmentPoses() {
        try {
            Map poseMap = new LinkedHashMap();
            Iterator<Map.Entry<Long, FloorGroup>> floorIterator = this.floorMap.entrySet().iterator();

            while (floorIterator.hasNext()) {
                FloorGroup floorGroup = floorIterator.next().getValue();
                Iterator<PointCloud> pointCloudIterator = floorGroup.getPointClouds().iterator();

                while (pointCloudIterator.hasNext()) {
                    PointCloud pointCloud = pointCloudIterator.next();
                    ALog.d("test-math", "update Pose of pointCloud: " + pointCloud.getPointCloudId());

                    // The capture state is read again for every cloud, so each search runs on the
                    // current bean list.
                    Iterator<PointCloudBean> beanIterator = ((CaptureContract.CaptureState) this.captureViewModel.getState()).getPointClouds().iterator();

                    PointCloudBean candidate;
                    // When the loop ends, candidate holds the first bean whose id matches, or null
                    // once the list runs out. A later duplicate id is never reached.
                    while (true) {
                        if (!beanIterator.hasNext()) {
                            candidate = null;
                            break;
                        }

                        candidate = beanIterator.next();
                        if (candidate.getVrLitePointCloud().getPointCloudId() == pointCloud.getPointCloudId()) {
                            break;
                        }
                    }

                    PointCloudBean matchedBean = candidate;
                    if (matchedBean != null) {
                        ALog.d("test-math", "update Pose find pointCloud success: " + matchedBean.getVrLitePointCloud().getPointCloudId());
                        matchedBean.getVrLitePointCloud().setTranslation(pointCloud.getTranslation());
                        matchedBean.getVrLitePointCloud().setRotation(pointCloud.getRotation());
                        // The event carries the bean's own translation and rotation, which were
                        // just copied from the aligned cloud.
                        this.pointCloudViewModel.sendEvent(new PointCloudContract.PointCloudEvent.PointCloudUpdatePose(matchedBean.getVrLitePointCloud(), matchedBean.getVrLitePointCloud().getTranslation(), matchedBean.getVrLitePointCloud().getRotation()));
                    }

                    // Clouds with no matching capture bean still land here. A repeated id
                    // overwrites the earlier entry. The matrix is built from translation and
                    // rotation only and exported column-major.
                    poseMap.put(pointCloud.getPointCloudId(), pointCloud.getTransformMatrix());
                }
            }

            // The algorithm pose update is launched in viewModelScope and not awaited. It can
            // still be running when the workflow event below is sent.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> UpdateAlgorithmPoseSuspendKt.updateAlgorithmPose(this, c));
            // With no cached floors the pose map is empty and the workflow is not told. The
            // coroutine above still launches.
            if (!this.floorMap.isEmpty()) {
                this.algorithmWorkflowViewModel.sendEvent(new AlgorithmWorkflowContract.AlgorithmWorkflowEvent.WorkflowUpdateViewportPose(poseMap));
            }
        } catch (Exception e) {
            ALog.e("VrLite.capture.KeyStep", "FloorAlignmentViewModel, 保存对齐点云位姿失败:" + e.getMessage());
            this.sendAction(SaveAlignmentErrorToast.INSTANCE);
        }
    }

    /**
     * Selected floors that are not cached are ignored. A deselection only triggers the cross-floor
     * toast.
     */
    private final void handleFloorSelect(FloorAlignmentContract.FloorAlignmentEvent.FloorSelect select) {
        if (select.isSelected()) {
            // The lookup uses the floor id from the event. Because the cache is read before the
            // floor view's floors are written back, a floor only shown by the floor view still
            // counts as absent here.
            FloorGroup selectedFloor = this.floorMap.get(select.getSelectedFloor());
            if (selectedFloor != null) {
                this.captureViewModel.sendEvent(new CaptureContract.CaptureEvent.SwitchingFloor(selectedFloor.getFloorNumber(), select.isSelected()));

                // The floor view's previous and selected floors are written back under their own
                // floor numbers. This replaces any cached group with the same number.
                FloorGroup baseFloor = this.floorViewViewModel.getState().getPreviousFloor();
                if (baseFloor != null) {
                    this.floorMap.put(baseFloor.getFloorNumber(), baseFloor);
                }

                FloorGroup targetFloor = this.floorViewViewModel.getState().getSelectedFloor();
                this.floorMap.put(targetFloor.getFloorNumber(), targetFloor);

                // The base floor comes from previousFloorId. For example, selecting floor 1 pairs
                // it with cached floor -1, or with null when -1 is not cached, since Map.get
                // returns null for an absent key.
                FloorViewContract.FloorViewEvent.FloorSelect floorSelect = new FloorViewContract.FloorViewEvent.FloorSelect(this.floorMap.get(this.previousFloorId(select.getSelectedFloor())), selectedFloor);
                this.floorViewViewModel.sendEvent(floorSelect);
            }
        } else {
            // Deselection (a floor without points) only tells so. Cached floors are kept.
            this.sendAction(CrossFloorToast.INSTANCE);
        }

    }

    private final void quitFloorAlignment(boolean withAsyncData) {
        // The quit runs in viewModelScope, so it is cancelled if this view model is cleared first.
        // withAsyncData is passed through unchanged.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> FloorQuitCoroutineKt.floorQuit(this, withAsyncData, c));
    }

    // The alignment state follows the capture's space and floor; the floor view draws with the
    // page's engine.
    private final void bindEngine(FilamentEngine engine) {
        this.setState(new FloorAlignmentStateUpdate(this));
        this.floorViewViewModel.sendEvent(new FloorViewContract.FloorViewEvent.BindEngine(engine));
    }

    // Launches the floor data restore on the main dispatcher with its own exception handler.
    private final void launchFloorRestore() {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // A failure in the restore is told to the user rather than handed to the scope's default
        // handler.
        CoroutineExceptionHandler handler = new RestoreErrorHandler(CoroutineExceptionHandler.Key, this);
        // InitState calls this after bindEngine, so the BindEngine event has already been sent
        // when the restore starts.
        BuildersKt.launch(scope, mainDispatcher.plus(handler), CoroutineStart.DEFAULT, (s, c) -> RestoreFloorDataSuspendKt.restoreFloorData(this, c));
    }

    @Override
    protected void handleEvent(FloorAlignmentContract.FloorAlignmentEvent event) {
        // The sibling view models are replaced on every BindViewModel. A later bind redirects all
        // of the events that follow.
        if (event instanceof FloorAlignmentContract.FloorAlignmentEvent.BindViewModel) {
            FloorAlignmentContract.FloorAlignmentEvent.BindViewModel bindEvent = (FloorAlignmentContract.FloorAlignmentEvent.BindViewModel) event;
            this.captureViewModel = bindEvent.getCaptureViewModel();
            this.floorViewViewModel = bindEvent.getFloorViewViewModel();
            this.algorithmWorkflowViewModel = bindEvent.getAlgorithmWorkflowViewModel();
            this.pointCloudViewModel = bindEvent.getPointCloudViewModel();
            this.verticalViewViewModel = bindEvent.getVerticalViewViewModel();
            this.bound = true;
        } else if (event instanceof FloorAlignmentContract.FloorAlignmentEvent.InitState) {
            if (this.bound) {
                this.bindEngine(((FloorAlignmentContract.FloorAlignmentEvent.InitState) event).getEngine());
                this.launchFloorRestore();
            } else {
                // Without a bind, InitState sends nothing: no engine binding and no restore.
                ALog.e("VrLite.capture", this.getClass().getSimpleName() + " BindViewModel should called before InitState");
            }
        } else if (event instanceof FloorAlignmentContract.FloorAlignmentEvent.FloorSelect) {
            this.handleFloorSelect((FloorAlignmentContract.FloorAlignmentEvent.FloorSelect) event);
        } else if (event instanceof FloorAlignmentContract.FloorAlignmentEvent.FloorQuit) {
            this.quitFloorAlignment(((FloorAlignmentContract.FloorAlignmentEvent.FloorQuit) event).isWithAsyncData());
        }
    }

    @Override
    public FloorAlignmentContract.FloorAlignmentState createInitialState() {
        return new FloorAlignmentContract.FloorAlignmentState(0L, 1L);
    }
}
