package com.f101.vrlite.biz.capture.viewmodel

import androidx.lifecycle.viewModelScope
import com.f101.vrlite.base.components.asyncIO
import com.f101.vrlite.base.components.launchSafe
import com.f101.vrlite.base.components.mvi.BaseViewModel
import com.f101.vrlite.biz.capture.contract.CaptureContract
import com.f101.vrlite.biz.capture.contract.ControlPanelContract.ControlPanelEffect
import com.f101.vrlite.biz.capture.contract.ControlPanelContract.ControlPanelEvent
import com.f101.vrlite.biz.capture.contract.ControlPanelContract.ControlPanelState
import com.f101.vrlite.biz.capture.device.FirmwareVersionChecker
import com.f101.vrlite.biz.capture.store.StoreModel
import com.f101.vrlite.biz.depend.point_cloud.trace.CaptureTraceRecorder
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel
import com.f101.vrlite.common.core.context.impl.AppInfoLocator
import com.bravador.components.CameraBrand
import com.ss.android.agilelogger.ALog

/**
 * Control panel view model. It turns the panel's clicks into camera and capture events and
 * follows the bound view models' flows (its helpers: ConnectCameraForClickCoroutine,
 * CaptureForClickCoroutine, PanoramaEffectCollector, ...). BindViewModel must arrive before any
 * other event, because every lateinit field is read without a check.
 */
class ControlPanelViewModel : BaseViewModel<ControlPanelState, ControlPanelEvent, ControlPanelEffect>() {

    companion object {
        private const val TAG = "ControlPanelViewModel"

        @JvmStatic
        fun getAlgorithmWorkflowViewModel(viewModel: ControlPanelViewModel) = viewModel.algorithmWorkflowViewModel

        @JvmStatic
        fun getCaptureViewModel(viewModel: ControlPanelViewModel) = viewModel.captureViewModel

        @JvmStatic
        fun resetCamera(viewModel: ControlPanelViewModel) = viewModel.resetCamera()

        @JvmStatic
        fun onConnectFailed(viewModel: ControlPanelViewModel, brand: CameraBrand, cameraReady: Boolean) =
            viewModel.onConnectFailed(brand, cameraReady)

        @JvmStatic
        fun onPhotoSupported(viewModel: ControlPanelViewModel) = viewModel.showMessage("请确认相机已开启拍照模式")

        @JvmStatic
        fun onCaptureResult(viewModel: ControlPanelViewModel, recorder: CaptureTraceRecorder?) =
            viewModel.onCaptureResult(recorder)

        @JvmStatic
        fun showError(viewModel: ControlPanelViewModel, tag: String, message: String) =
            viewModel.showMessage(message, tag)

        @JvmStatic
        fun showMessage(viewModel: ControlPanelViewModel, message: String) = viewModel.showMessage(message)

        @JvmStatic
        fun updateDeviceInfo(viewModel: ControlPanelViewModel, brand: CameraBrand, deviceName: String?, deviceId: String?) =
            viewModel.updateDeviceInfo(brand, deviceName, deviceId)

        @JvmStatic
        fun onImageSelected(viewModel: ControlPanelViewModel, path: String) = viewModel.onImageSelected(path)
    }

    /**
     * 点云列表数据模型
     */
    lateinit var pointCloudViewModel: PointCloudViewModel

    /**
     * 算法工作流数据模型
     */
    lateinit var algorithmWorkflowViewModel: AlgorithmWorkflowViewModel

    /**
     * 垂直视图数据模型
     */
    lateinit var verticalViewViewModel: VerticalViewViewModel

    /**
     * 捕获数据模型
     */
    lateinit var captureViewModel: CaptureViewModel

    /**
     * 全景相机控制数据模型
     */
    lateinit var panoramaCameraViewModel: PanoramaCameraViewModel

    /**
     * The id (time) of the shot in progress. Read inside IO coroutines; Volatile makes a write
     * from another thread visible there.
     */
    @Volatile
    var timestamp: Long = 0

    /** The panorama path of the shot in progress (the album copy's target in debug). */
    var panoPath: String? = null

    /**
     * 捕获仓库
     */
    val captureRepository by lazy {
        StoreModel()
    }

    /**
     * 版本比较器
     */
    private val versionComparator by lazy {
        VersionComparator()
    }

    override fun createInitialState() = ControlPanelState(false, false)

    /**
     * 项目记录的应用版本与当前应用版本一致时才执行 block，否则通知捕获页处理
     */
    suspend fun checkUpdateVersion(block: () -> Any?) {
        // If there is no project detail for the current spaceCreateTime, block runs: a project
        // with no recorded app version is this version's.
        val projectInfo = captureRepository.getProjectDetail(captureViewModel.state.spaceCreateTime)
        if (projectInfo == null || versionComparator.isSameVersion(
                AppInfoLocator.getAppInfo().updateVersionCode.toInt(),
                projectInfo.appUpdateVersion
            )
        ) {
            block()
        } else {
            captureViewModel.sendEffect { LegacyVersionPopupProvider.INSTANCE.createLegacyVersionPopup() }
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
        viewModelScope.launchSafe { InitPanoramaCameraCoroutine(this@ControlPanelViewModel)() }
        viewModelScope.launchSafe { InitAlgorithmWorkflowCoroutine(this@ControlPanelViewModel)() }
        viewModelScope.launchSafe { collectPointCloudState() }
        viewModelScope.launchSafe { collectVerticalViewEffects() }
    }

    private fun onConnectFailed(brand: CameraBrand, cameraReady: Boolean) {
        ALog.i(TAG, "onConnectFailed $brand cameraReady:$cameraReady")
        showMessage(if (cameraReady) "相机连接失败，请重试" else "相机未就绪，请检查相机", "connect")
    }

    /** A whole capture ended with its panorama: the point cloud is added for this shot. */
    private fun onCaptureResult(recorder: CaptureTraceRecorder?) {
        viewModelScope.asyncIO({
            AddPointCloudForShootAction(this@ControlPanelViewModel, recorder ?: CaptureTraceRecorder()).run()
        }) { error ->
            ALog.e(TAG, "onCaptureResult error: $error")
            ControlPanelErrorHandler(this@ControlPanelViewModel).invoke(error)
        }
    }

    /**
     * The connected camera is checked against the project's camera (CheckCameraDeviceInfoCoroutine),
     * then its firmware (applyDeviceResult).
     */
    private fun updateDeviceInfo(brand: CameraBrand, deviceName: String?, deviceId: String?) {
        ALog.i(TAG, "updateDeviceInfo $brand name:$deviceName id:$deviceId")
        val camera = panoramaCameraViewModel.cameraController ?: return
        viewModelScope.asyncIO {
            CheckCameraDeviceInfoCoroutine(this@ControlPanelViewModel, camera.modelForBiz ?: "", brand, camera.firmwareVersion ?: "")()
        }
    }

    /** The camera may shoot for this project: its model is recorded and its firmware checked. */
    suspend fun applyDeviceResult(brand: CameraBrand, modelForBiz: String, versionCode: String) {
        if (modelForBiz.isNotEmpty()) {
            captureRepository.updateCameraModel(captureViewModel.state.spaceCreateTime, modelForBiz)
        }
        val needUpdate = FirmwareVersionChecker(brand, modelForBiz, versionCode).needsFirmwareUpdate()
        ALog.i(TAG, "onCameraFirmwareCheckResult $brand: $needUpdate")
        captureViewModel.sendEffect { CaptureContract.CaptureEffect.CameraFirmwareCheckResult(brand, needUpdate) }
    }

    private fun onImageSelected(path: String) {
        viewModelScope.asyncIO({
            CopySelectedImageCoroutine(this@ControlPanelViewModel, path)()
        }) { error ->
            CopyAlbumErrorHandler(this@ControlPanelViewModel).invoke(error)
        }
    }

    fun showMessage(message: String, tag: String? = null) {
        captureViewModel.sendEffect {
            CaptureContract.CaptureEffect.ShowErrorPopupWindow("", message, false, "", "", false, "", null, tag)
        }
    }

    /**
     * 从连接相机 -> 重置相机
     */
    private fun resetCamera() {
        setState(ResetControlPanelStateUpdate(this))
    }

    override fun handleEvent(event: ControlPanelEvent) {
        when (event) {
            // Acts only when the app version matches the project's.
            is ControlPanelEvent.CaptureForClick -> viewModelScope.asyncIO {
                checkUpdateVersion { viewModelScope.launchSafe { CaptureForClickCoroutine(this@ControlPanelViewModel)() } }
            }

            // Connecting again (resetCamera) also closes a shot's 拍摄失败 popup, when the versions match.
            is ControlPanelEvent.ConnectCameraForClick -> {
                viewModelScope.asyncIO { HandleEventCoroutine(this@ControlPanelViewModel)() }
                viewModelScope.launchSafe { ConnectCameraForClickCoroutine(this@ControlPanelViewModel)() }
            }

            is ControlPanelEvent.BindViewModel -> bindViewModel(event)

            is ControlPanelEvent.Debug -> viewModelScope.asyncIO {
                HandleControlPanelEventCoroutine(this@ControlPanelViewModel, event)()
            }
        }
    }
}
