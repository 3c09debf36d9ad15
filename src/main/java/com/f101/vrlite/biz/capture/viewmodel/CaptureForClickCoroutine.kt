package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.base.components.fragment.BaseFragment
import com.f101.vrlite.base.components.mvi.BaseAction
import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract
import kotlin.coroutines.Continuation
import com.f101.vrlite.biz.depend.settings.CameraConnectionStatus

internal class CaptureForClickCoroutine(
    private val viewModel: ControlPanelViewModel,
) {
    suspend operator fun invoke() {
        // One timestamp is used for the stored timestamp, the panorama path and the
        // TakePhoto actionTime, so all three refer to the same capture.
        val timestamp = System.currentTimeMillis()
        val spaceDir = viewModel.captureViewModel.state.spaceCreateTime
        viewModel.timestamp = timestamp
        val panoPath = viewModel.captureRepository.getPanoPath(spaceDir, timestamp)
        // The shot's panorama path is kept before either branch runs.
        viewModel.panoPath = panoPath

        if (CameraConnectionStatus.INSTANCE.captureFromGallery) {
            val openPicker: suspend (BaseFragment) -> Unit = { OpenImagePickerCoroutine()(it) }
            @Suppress("UNCHECKED_CAST")
            viewModel.sendAction { BaseAction.FragmentAction(openPicker as Function2<BaseFragment, Continuation<Any>, Any>) }
        } else {
            viewModel.setState(ControlPanelShowReducer(viewModel))
            viewModel.panoramaCameraViewModel.sendEvent(
                PanoramaCameraContract.PanoramaCameraEvent.TakePhoto(
                    panoPath,
                    timestamp,
                    spaceDir,
                ),
            )
            viewModel.sendAction { CapturingLoadingProvider.INSTANCE.createCapturingLoading() }
        }
    }
}
