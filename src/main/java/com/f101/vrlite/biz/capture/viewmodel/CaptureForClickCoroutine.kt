package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract
import com.f101.vrlite.biz.depend.settings.CameraConnectionStatus

internal class CaptureForClickCoroutine(
    private val viewModel: ControlPanelViewModel,
) {
    suspend operator fun invoke() {
        // One timestamp is used for the stored timestamp, the point cloud JSON path and the
        // TakePhoto actionTime, so all three refer to the same capture.
        val timestamp = System.currentTimeMillis()
        val spaceDir = viewModel.captureViewModel.requireState().spaceCreateTime
        viewModel.setTimestamp(timestamp)
        val jsonPath = viewModel.captureRepository.getPointCloudJson(spaceDir, timestamp)
        // The camera model is set from the JSON path before either branch runs.
        viewModel.setCameraModel(jsonPath)

        if (CameraConnectionStatus.isConnected) {
            viewModel.sendAction(ImagePickerEffectProvider::createOpenImagePickerEffect)
        } else {
            viewModel.setState(CaptureForClickStateReducer(viewModel))
            viewModel.panoramaCameraViewModel.sendEvent(
                PanoramaCameraContract.PanoramaCameraEvent.TakePhoto(
                    imagePath = jsonPath,
                    actionTime = timestamp,
                    spaceDir = spaceDir,
                ),
            )
            viewModel.sendAction(CapturingLoadingProvider::createCapturingLoading)
        }
    }
}
