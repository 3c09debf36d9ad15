package com.f101.vrlite.biz.capture.viewmodel

import androidx.lifecycle.viewModelScope
import com.f101.vrlite.base.components.mvi.BaseViewModel
import com.f101.vrlite.base.components.mvi.ViewEffect
import com.f101.vrlite.biz.capture.contract.CaptureContract
import com.f101.vrlite.biz.capture.contract.PointCloudPanelContract.PointCloudPanelEvent
import com.f101.vrlite.biz.capture.contract.PointCloudPanelContract.PointCloudPanelState
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.DepthFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.FileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PanoFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PointCloudFeatureFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PlyFileType
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEffect
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEvent
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract.VerticalViewEffect
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract.VerticalViewEvent
import com.f101.vrlite.biz.depend.point_cloud.model.LockState
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel
import com.f101.vrlite.common.services.ServiceLocator
import com.ss.android.agilelogger.ALog
import dev.romainguy.kotlin.math.Float3
import kotlinx.coroutines.launch

/**
 * The panel of the point cloud selected on the top view: shows its name and lock state, and turns
 * the panel's buttons into workflow events (unlock, auto or manual align and lock, remove, move to
 * another floor). BindViewModel must come first: every other event reads the bound view models.
 */
class PointCloudPanelViewModel :
    BaseViewModel<PointCloudPanelState, PointCloudPanelEvent, ViewEffect>() {

    internal lateinit var controlPanelViewModel: ControlPanelViewModel
    internal lateinit var captureViewModel: CaptureViewModel
    internal lateinit var verticalViewViewModel: VerticalViewViewModel
    internal lateinit var pointCloudViewModel: PointCloudViewModel
    internal lateinit var algorithmWorkflowViewModel: AlgorithmWorkflowViewModel
    internal lateinit var restoreViewModel: RestoreViewModel
    internal var bound = false

    private val storeManager: IVRStoreManager by lazy { ServiceLocator.get(IVRStoreManager::class.java) }

    override fun createInitialState() = PointCloudPanelState(PointCloud(), 0, false, false)

    /** The state the panel renders (the fragment's name for getState). */
    fun readState(): PointCloudPanelState = state

    private val captureState: CaptureContract.CaptureState
        get() = captureViewModel.state as CaptureContract.CaptureState

    override fun handleEvent(event: PointCloudPanelEvent) {
        if (event is PointCloudPanelEvent.BindViewModel) {
            bindViewModel(event)
            return
        }
        if (!bound) {
            ALog.e(TAG, "PointCloudPanelViewModel: BindViewModel should come before $event")
            return
        }
        // While a restore is loading the project's points, the panel's operations are refused.
        if (event !is PointCloudPanelEvent.Close && restoreViewModel.state.isInProgress) {
            captureViewModel.sendEffect(RestoreNotReadyAction.INSTANCE)
            return
        }
        when (event) {
            is PointCloudPanelEvent.Close ->
                verticalViewViewModel.sendEvent(VerticalViewEvent.PointCloudUnselect(state.pointCloud))
            is PointCloudPanelEvent.Unlock -> algorithmWorkflowViewModel.sendEvent(
                AlgorithmWorkflowEvent.WorkflowUnlock(state.pointCloud.pointCloudId, state.index)
            )
            is PointCloudPanelEvent.AutoAlignAndLock -> lock(manualAlign = false)
            is PointCloudPanelEvent.ManuallyAlignAndLock -> lock(manualAlign = true)
            is PointCloudPanelEvent.Remove -> remove()
            is PointCloudPanelEvent.PointCloudFloorChange -> changeFloor(event)
        }
    }

    private fun bindViewModel(event: PointCloudPanelEvent.BindViewModel) {
        controlPanelViewModel = event.controlPanelViewModel
        captureViewModel = event.captureViewModel
        verticalViewViewModel = event.verticalViewViewModel
        pointCloudViewModel = event.pointCloudViewModel
        algorithmWorkflowViewModel = event.algorithmWorkflowViewModel
        restoreViewModel = event.restoreViewModel
        // A second bind (the panel's view recreated) keeps the collectors already running.
        if (bound) return
        bound = true
        viewModelScope.launch {
            verticalViewViewModel.effectSharedFlow.collect { onVerticalViewEffect(it) }
        }
        viewModelScope.launch {
            algorithmWorkflowViewModel.effectSharedFlow.collect { onAlgorithmEffect(it) }
        }
    }

    private fun onVerticalViewEffect(effect: VerticalViewEffect) {
        when (effect) {
            // A cleared selection leaves the last point cloud in the state; the control panel
            // hides the panel.
            is VerticalViewEffect.PointCloudUpdateSelected ->
                effect.selectedPointCloud?.let { onPointCloudSelected(it) }
            // Lock changes count only for the panel's own point cloud and when they carry a state.
            is VerticalViewEffect.PointCloudEditingViewUpdateState -> {
                val lockState = effect.lockState ?: return
                if (effect.pointCloud == state.pointCloud) {
                    setState(PointCloudLockReducer(this, lockState == LockState.LOCKED))
                }
            }
        }
    }

    private fun onAlgorithmEffect(effect: AlgorithmContract.AlgorithmEffect) {
        when (effect) {
            // A successful unlock frees the cloud on the top view; a failed one changes nothing.
            is AlgorithmWorkflowEffect.WorkflowUnlockResult -> if (effect.successful) {
                verticalViewViewModel.sendEvent(VerticalViewEvent.PointCloudUnlock(state.pointCloud))
            }
            // Every lock result, successful or not, ends the processing.
            is AlgorithmWorkflowEffect.WorkflowLockResult ->
                setState(ResetCaptureAction(this))
        }
    }

    fun onPointCloudSelected(pointCloud: PointCloud) {
        setState {
            PointCloudPanelState(
                pointCloud, floorIndexOf(pointCloud), pointCloud.lockState == LockState.LOCKED, false
            )
        }
    }

    /** The point cloud's 0-based place among the clouds of its floor, in shooting order. */
    internal fun floorIndexOf(pointCloud: PointCloud): Int {
        val beans = captureState.pointCloudBeanList
        val floor = beans.firstOrNull { it.vrLitePointCloud.pointCloudId == pointCloud.pointCloudId }?.floor
            ?: return 0
        return beans.filter { it.floor == floor }
            .indexOfFirst { it.vrLitePointCloud.pointCloudId == pointCloud.pointCloudId }
    }

    private fun path(pointCloudId: Long, fileType: FileType) =
        storeManager.pointCloudService.getPointCloudPath(captureState.spaceCreateTime, pointCloudId, fileType)

    private fun lock(manualAlign: Boolean) {
        val pointCloud = state.pointCloud
        val id = pointCloud.pointCloudId
        setState(PointCloudPanelResetState(this))
        // The first cloud of a scene has nothing to align to and is locked where it stands.
        val clouds = pointCloudViewModel.state.system.map
        algorithmWorkflowViewModel.sendEvent(
            AlgorithmWorkflowEvent.WorkflowLock(
                id, state.index, captureState.floor, manualAlign,
                clouds.none { it.pointCloudId != id },
                pointCloud.transformMatrix,
                path(id, PlyFileType()),
                path(id, PanoFileType()),
                path(id, DepthFileType()),
                path(id, PointCloudFeatureFileType())
            )
        )
    }

    private fun remove() {
        // A locked point is refused with the capture page's error popup.
        if (state.isLocked) {
            captureViewModel.sendEffect(LockedPointRemoveErrorAction.INSTANCE)
            return
        }
        algorithmWorkflowViewModel.sendEvent(AlgorithmWorkflowEvent.WorkflowRemove(state.pointCloud.pointCloudId))
    }

    /**
     * Moves the panel's point cloud to the selected floor: its bean, the odometry and the store
     * take the new floor, the cloud is raised to the floor's height (3.5 a floor, no floor 0),
     * then the capture switches to that floor.
     */
    private fun changeFloor(event: PointCloudPanelEvent.PointCloudFloorChange) {
        if (!event.isSelected) return
        val pointCloud = state.pointCloud
        val floor = event.selectedFloor
        captureState.pointCloudBeanList
            .firstOrNull { it.vrLitePointCloud.pointCloudId == pointCloud.pointCloudId }
            ?.floor = floor
        algorithmWorkflowViewModel.sendEvent(
            AlgorithmContract.AlgorithmEvent.OdometryUpdateFloor(pointCloud.pointCloudId, floor)
        )
        val height = 3.5f * (if (floor > 0) floor - 1 else floor)
        pointCloudViewModel.sendEvent(
            PointCloudContract.PointCloudEvent.PointCloudUpdatePose(
                pointCloud,
                Float3(pointCloud.translation.x, height, pointCloud.translation.z),
                pointCloud.rotation
            )
        )
        viewModelScope.launch {
            storeManager.pointCloudService.setFloor(pointCloud.pointCloudId, floor)
            sendAction(SwitchFloorToastAction.INSTANCE)
            captureViewModel.sendEvent(CaptureContract.CaptureEvent.SwitchingFloor(floor, true))
        }
    }

    companion object {
        private const val TAG = "VrLite.capture"
    }
}
