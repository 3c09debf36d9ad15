package com.f101.vrlite.biz.capture.viewmodel

import androidx.lifecycle.viewModelScope
import com.f101.vrlite.base.components.mvi.BaseViewModel
import com.f101.vrlite.biz.capture.contract.CaptureContract
import com.f101.vrlite.biz.capture.contract.RestoreContract
import com.f101.vrlite.biz.capture.store.StoreModel
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract
import com.f101.vrlite.biz.depend.point_cloud.model.LockState
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud
import com.f101.vrlite.biz.depend.point_cloud.restore.PointCloudRestoreInfo
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel
import com.ss.android.agilelogger.ALog
import dev.romainguy.kotlin.math.Float3
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Puts a reopened project's saved points back: reads them from the store, loads their point
 * clouds, hands them to the point-cloud model (which puts them on the top view) and then to the algorithm
 * (RestoreCoroutine). While bound it also mirrors point-cloud changes back into the store.
 * BindViewModel must come before Restore.
 */
class RestoreViewModel :
    BaseViewModel<RestoreContract.RestoreState, RestoreContract.RestoreEvent, RestoreContract.RestoreEffect>() {

    lateinit var captureViewModel: CaptureViewModel
    lateinit var pointCloudViewModel: PointCloudViewModel
    lateinit var algorithmWorkflowViewModel: AlgorithmWorkflowViewModel
    lateinit var verticalViewViewModel: VerticalViewViewModel
    lateinit var panoramaCameraViewModel: PanoramaCameraViewModel
    lateinit var traceViewModel: PointCloudCaptureViewModel

    val captureStore by lazy { StoreModel() }

    override fun createInitialState() =
        RestoreContract.RestoreState(false, RestoreContract.RestoreStage.IDLE)

    override fun handleEvent(event: RestoreContract.RestoreEvent) {
        when (event) {
            is RestoreContract.RestoreEvent.BindViewModel -> bind(event)
            is RestoreContract.RestoreEvent.Restore -> launchIO({ RestoreCoroutine(this).run(it) }) {
                RestoreDataFailureHandler(this).invoke(it)
            }
        }
    }

    private fun bind(event: RestoreContract.RestoreEvent.BindViewModel) {
        captureViewModel = event.captureViewModel
        pointCloudViewModel = event.pointCloudViewModel
        algorithmWorkflowViewModel = event.algorithmWorkflowViewModel
        verticalViewViewModel = event.verticalViewViewModel
        panoramaCameraViewModel = event.panoramaCameraViewModel
        traceViewModel = event.traceViewModel
        viewModelScope.launch { initPointCloudViewModel() }
        viewModelScope.launch { initAlgorithmWorkflowViewModel() }
        viewModelScope.launch { initVerticalViewViewModel() }
    }

    /** Runs block on IO; a failure goes to onError instead of cancelling the view model scope. */
    private fun launchIO(block: suspend (CoroutineScope) -> Unit, onError: (Throwable) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                block(this)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ALog.e("RestoreViewModel", "restore step failed: $e")
                onError(e)
            }
        }
    }

    /**
     * The loaded clouds, in the store's order, get their saved pose and lock state and join the
     * capture's point list; those of the current floor go to the point-cloud view, whose restore
     * puts their markers on the top view (the vertical view's PointCloudEventCollector).
     * isContinue tells the control panel that the project already has points.
     */
    fun restorePointClouds(
        restoreInfos: List<PointCloudRestoreInfo>,
        loaded: Map<PointCloudRestoreInfo, PointCloud>
    ) {
        val floor = (captureViewModel.state as CaptureContract.CaptureState).floor
        val clouds = restoreInfos.mapNotNull { info ->
            loaded[info]?.also {
                it.translation = info.translation
                it.rotation = info.rotation
                it.lockState = if (info.locked) LockState.LOCKED else LockState.UNLOCKED
                captureViewModel.floorListener.setFloorIndex(it, info.floorId) // the capture's point list
            }?.takeIf { info.floorId == floor }
        }
        pointCloudViewModel.sendEvent(PointCloudContract.PointCloudEvent.PointCloudRestoreAll(clouds))
        setState { RestoreContract.RestoreState(loaded.isNotEmpty(), it.restoreStage) }
        sendEffect { AllPointRestoredEffectFactory.INSTANCE.create() }
    }

    /** A failed store step is shown as an error popup on the capture page. */
    fun showErrorPopup(message: String) {
        captureViewModel.sendEffect(ErrorPopupEffectProvider(message))
    }

    suspend fun updateCameraModel(captureId: Long) {
        val camera = panoramaCameraViewModel.cameraController ?: return
        captureStore.updateCameraModel(captureId, camera.modelForBiz)
    }

    private fun storeStep(onError: (Throwable) -> Unit, block: suspend () -> Unit) =
        launchIO({ block() }, onError)

    companion object {
        @JvmStatic
        fun getCaptureViewModel(viewModel: RestoreViewModel) = viewModel.captureViewModel

        @JvmStatic
        fun runShowErrorPopup(viewModel: RestoreViewModel, message: String) =
            viewModel.showErrorPopup(message)

        @JvmStatic
        fun runAddPointCloudToStore(viewModel: RestoreViewModel, pointCloudId: Long, floor: Long) =
            viewModel.storeStep(AddPointCloudErrorHandler(viewModel)::invoke) {
                viewModel.addPointCloudToStore(pointCloudId, floor)
            }

        @JvmStatic
        fun runRemovePointCloudFromStore(viewModel: RestoreViewModel, pointCloudId: Long) =
            viewModel.storeStep(DeletePointCloudErrorHandler(viewModel)::invoke) {
                RemovePointCloudFromStoreAction(viewModel, pointCloudId).run()
            }

        @JvmStatic
        fun runUpdatePointCloudLockToStore(viewModel: RestoreViewModel, pointCloudId: Long, locked: Boolean) =
            viewModel.storeStep(SaveStateErrorHandler(viewModel)::invoke) {
                UpdatePointCloudStateToStoreAction(viewModel, pointCloudId, locked).run()
            }

        @JvmStatic
        fun runUpdatePointCloudPoseToStore(
            viewModel: RestoreViewModel, pointCloudId: Long, pose: FloatArray,
            translation: Float3, rotation: Float3
        ) = viewModel.storeStep(SavePoseErrorHandler(viewModel)::invoke) {
            UpdatePointCloudPoseToStoreAction(viewModel, pointCloudId, pose, translation, rotation).run()
        }
    }
}
