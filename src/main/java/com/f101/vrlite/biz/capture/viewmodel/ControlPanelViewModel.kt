package com.f101.vrlite.biz.capture.viewmodel

import androidx.lifecycle.viewModelScope
import com.f101.vrlite.base.components.asyncIO
import com.f101.vrlite.base.components.mvi.BaseViewModel
import com.f101.vrlite.base.components.mvi.ViewEvent
import com.f101.vrlite.base.components.mvi.ViewState
import com.f101.vrlite.biz.capture.contract.CaptureContract
import com.f101.vrlite.biz.capture.contract.ControlPanelContract.ControlPanelEvent
import com.f101.vrlite.biz.capture.contract.ControlPanelContract.ControlPanelState
import com.f101.vrlite.biz.capture.device.CameraFirmwareChecker
import com.f101.vrlite.biz.capture.store.StoreModel
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract
import com.f101.vrlite.biz.depend.point_cloud.trace.CaptureTraceRecorder
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel
import com.f101.vrlite.common.core.context.impl.AppInfoLocator
import com.bravador.components.CameraBrand
import com.ss.android.agilelogger.ALog

/**
 * Control panel view model with no state of its own. It forwards clicks and observed flows to the
 * bound view models. BindViewModel must arrive before any other event, because every lateinit
 * field is read without a check.
 */
class ControlPanelViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "ControlPanelViewModel"
    }

    /**
     * 点云列表数据模型
     */
    private lateinit var pointCloudViewModel: PointCloudViewModel

    /**
     * 算法工作流数据模型
     */
    private lateinit var algorithmWorkflowViewModel: AlgorithmWorkflowViewModel

    /**
     * 垂直视图数据模型
     */
    private lateinit var verticalViewViewModel: VerticalViewViewModel

    /**
     * 捕获数据模型
     */
    private lateinit var captureViewModel: CaptureViewModel

    /**
     * 全景相机控制数据模型
     */
    private lateinit var panoramaCameraViewModel: PanoramaCameraViewModel

    /**
     * Read inside an IO coroutine by saveCaptureTrace. Volatile makes a write from another thread
     * visible there.
     */
    @Volatile
    private var timestamp: Long = 0

    private var cameraModel: String? = null

    /**
     * 捕获仓库
     */
    private val captureRepository by lazy {
        StoreModel()
    }

    /**
     * 版本比较器
     */
    private val versionComparator by lazy {
        VersionComparator()
    }

    /**
     * 项目记录的应用版本与当前应用版本一致时才执行 block，否则通知捕获页处理
     */
    private suspend fun checkUpdateVersion(block: () -> Any) {
        // If there is no project detail for the current spaceCreateTime, this returns without
        // running block and without sending NavigateHandle.
        val projectInfo =
            captureRepository.getProjectDetail((captureViewModel.currentState() as CaptureContract.CaptureState).spaceCreateTime)
                ?: return
        if (versionComparator.isSameVersion(
                AppInfoLocator.getAppInfo().updateVersionCode.toInt(),
                projectInfo.appUpdateVersion
            )
        ) {
            block()
        } else {
            captureViewModel.sendEffect { NavigateHandle }
        }
    }

    /**
     * All five view models are assigned before any observer starts, because every observer reads
     * them.
     */
    private fun bindViewModel(event: ControlPanelEvent.BindViewModel) {
        pointCloudViewModel = event.pointCloudViewModel
        algorithmWorkflowViewModel = event.algorithmWorkflowViewModel
        verticalViewViewModel = event.verticalViewViewModel
        captureViewModel = event.captureViewModel
        panoramaCameraViewModel = event.panoramaCameraViewModel

        // Each observer launches its own coroutine in viewModelScope. Binding a second time starts
        // a second set of collectors.
        observeCaptureState()
        observePointClouds()
        observeAlgorithmWorkflow()
        observeVerticalView()
    }

    private fun saveCaptureTrace(recorder: CaptureTraceRecorder) {
        viewModelScope.asyncIO({
            captureRepository.saveCaptureTrace(timestamp, recorder)
        }) { error ->
            ALog.e(TAG, "saveCaptureTrace error: $error")
        }
    }

    private fun checkCameraDeviceInfo(
        brand: CameraBrand,
        modelForBiz: String?,
        versionCode: String?,
    ) {
        ALog.i(TAG, "checkCameraDeviceInfo modelForBiz:$modelForBiz")
        // A null or empty model skips the device lookup and decides locally with
        // CameraFirmwareChecker.
        if (modelForBiz.isNullOrEmpty()) {
            onCameraDeviceInfoComplete(brand, modelForBiz, versionCode)
        } else {
            // The lookup runs on IO, and the effect is sent only after switching back with withUI.
            viewModelScope.asyncIO {
                val deviceData = DeviceRepositoryProvider.getDeviceDataFromLocalInfo(
                    modelForBiz,
                    brand,
                    versionCode,
                )
                val needCheckVersion = DeviceRepositoryProvider.needCheckVersion(
                    brand,
                    modelForBiz,
                    versionCode,
                    deviceData,
                )
                withUI {
                    onCameraDeviceChecked(brand, needCheckVersion)
                }
            }
        }
    }

    private fun onCameraDeviceInfoComplete(
        brand: CameraBrand,
        modelForBiz: String?,
        versionCode: String?,
    ) {
        onCameraDeviceChecked(brand, CameraFirmwareChecker(brand, modelForBiz, versionCode).check())
    }

    private fun onCameraDeviceChecked(brand: CameraBrand, needCheckVersion: Boolean) {
        ALog.i(TAG, "onCameraFirmwareCheckResult $brand: $needCheckVersion")
        captureViewModel.sendEffect { WorkflowAddEffect(brand, needCheckVersion) }
    }

    private fun onDeviceSelected(path: String) {
        viewModelScope.asyncIO({
            postActionTasks(captureViewModel = captureViewModel) {
                PointCloudRepositoryProvider.addPointCloudFileFromAlbum(
                    fileInfo = it,
                    path = path,
                )

                notifyStateChanged()
            }
        }) { error ->
            ALog.e(TAG, "onDeviceSelected error: $error")
        }
    }

    private fun updateDeviceInfo(deviceId: String, versionCode: String? = null) {
        captureViewModel.sendEffect {
            UpdateDeviceInfoEffect(deviceId, versionCode)
        }
    }

    private fun notifyStateChanged() {
        sendAction { NotifyStateChangedAction }
    }

    /**
     * Captured and PointCloudComplete go to capturing, VoiceComplete starts a scan, and Scan or
     * Restart go to connecting. Any other cache state is ignored.
     */
    private fun connectCamera() {
        viewModelScope.asyncIO {
            val state = captureViewModel.currentState() as CaptureContract.CaptureState
            when (state.cacheState) {
                CaptureCacheState.Captured -> captureViewModel.modifyState { capturingState() }
                CaptureCacheState.PointCloudComplete -> captureViewModel.modifyState { capturingState() }
                CaptureCacheState.VoiceComplete -> captureViewModel.startScan(state)
                CaptureCacheState.Scan, CaptureCacheState.Restart -> captureViewModel.modifyState {
                    cameraConnectingState()
                }
                else -> return@asyncIO
            }
        }
    }

    /**
     * 从连接相机 -> 重置相机
     */
    private fun resetCamera() {
        viewModelScope.asyncIO {
            captureViewModel.modifyState {
                cameraSelectedState()
            }
        }
    }

    private fun observeCaptureState() {
        viewModelScope.asyncIO {
            // With no panorama camera, nothing is observed and connection changes never reach the
            // capture state.
            val panoramaCamera = panoramaCameraViewModel.panoramaCamera ?: return@asyncIO

            // preConnected starts false, so a first "connected" emission moves to connecting and a
            // first "disconnected" emission does nothing.
            var preConnected = false
            panoramaCamera.observeState().collect { current ->
                if (current.isConnected) {
                    if (preConnected.not()) {
                        // 未连接状态，变化为连接状态
                        captureViewModel.modifyState { cameraConnectingState() }
                    }
                } else {
                    if (preConnected) {
                        // 连接状态，变化为未连接状态
                        captureViewModel.modifyState { pausedState() }
                    }
                }
                // Updated after the comparison, so only transitions change state and repeated
                // equal emissions are ignored.
                preConnected = current.isConnected
            }
        }
    }

    private fun observePointClouds() {
        viewModelScope.asyncIO {
            (algorithmWorkflowViewModel.currentState() as AlgorithmWorkflowContract.AlgorithmWorkflowState)
                .pointClouds.collect {
                    // The emitted list is not passed on. Each emission only triggers
                    // PointCloudListEffectProvider.
                    pointCloudViewModel.sendEvent(PointCloudListEffectProvider)
                }
        }
    }

    private fun observeAlgorithmWorkflow() {
        viewModelScope.asyncIO {
            algorithmWorkflowViewModel.observeEffect().collect {
                when (it) {
                    is AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowRemoveResult -> {
                        (verticalViewViewModel.currentState() as VerticalViewContract.VerticalViewState).run {
                            // A remove result whose id is missing from pointCloudsById is dropped.
                            // Otherwise the local copy is removed before PointCloudRemove is sent.
                            pointCloudsById[it.pointCloudId]
                        }?.let { pointCloud ->
                            captureViewModel.localPointClouds().removeLocal(pointCloud)
                            pointCloudViewModel.sendEvent(PointCloudContract.PointCloudEvent.PointCloudRemove(pointCloud))
                        }
                    }
                }
            }
        }
    }

    /**
     * uploadingProgresses is read from the current state on each point cloud emission. A change in
     * progress alone does not trigger MapToModel.
     */
    private fun observeVerticalView() {
        viewModelScope.asyncIO {
            (verticalViewViewModel.currentState() as VerticalViewContract.VerticalViewState)
                .pointClouds.collect { currentPointClouds ->
                    val uploadingProgresses =
                        (verticalViewViewModel.currentState() as VerticalViewContract.VerticalViewState).uploadingProgresses

                    // 映射
                    captureViewModel.sendEvent(
                        CaptureContract.CaptureEvent.MapToModel(
                            pointClouds = currentPointClouds,
                            progresses = uploadingProgresses,
                        )
                    )
                }
        }
    }

    /**
     * Any event that is not a ControlPanelEvent throws ClassCastException here.
     */
    override fun handleEvent(event: ViewEvent) = handleEvent(event as ControlPanelEvent)

    override fun getState(): ViewState = readState()

    /**
     * Always a fresh ControlPanelState(false, false), whatever has happened before.
     */
    fun readState() = ControlPanelState(false, false)


    protected fun handleEvent(event: ControlPanelEvent) {
        when (event) {
            is ControlPanelEvent.CaptureForClick -> viewModelScope.asyncIO {
                // Acts only when the app version matches the project's. Pause resumes,
                // VoiceComplete turns to scan, and other states do nothing.
                checkUpdateVersion {
                    val state = captureViewModel.currentState() as CaptureContract.CaptureState
                    when (state.cacheState) {
                        CaptureCacheState.Pause -> captureViewModel.sendEffect { ResumeEffectProvider }
                        CaptureCacheState.VoiceComplete -> captureViewModel.sendEffect { TurnToScanStateEffect }
                        else -> Unit
                    }
                }
            }

            is ControlPanelEvent.ConnectCameraForClick -> connectCamera()

            is ControlPanelEvent.BindViewModel -> bindViewModel(event)

            is ControlPanelEvent.Debug -> viewModelScope.asyncIO {
                // The matching debug command forces the capture state to VoiceComplete. Any other
                // text is only shown as a toast.
                when (event.event) {
                    "计算" -> {
                        captureViewModel.sendEffect {
                            TurnToCaptureStateEffect(cacheState = CaptureCacheState.VoiceComplete)
                        }
                    }

                    else -> toast(event.event)
                }
            }
        }
    }


}
