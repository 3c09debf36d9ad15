/*
 * Checks whether the connected camera may be used for the current space, which is identified by
 * its creation time. If no camera model is saved for the space, or the saved one matches, the
 * device result is applied at once. Otherwise the space's point-cloud count is looked up, and the
 * result is either applied or a camera-model-invalid effect is sent.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.bravador.components.CameraBrand
import com.ss.android.agilelogger.ALog

internal class CheckCameraDeviceInfoCoroutine(
    private val viewModel: ControlPanelViewModel,
    private val connectCameraModel: String,
    private val callback: CameraBrand,
    private val cameraModel: String,
) {
    suspend operator fun invoke() {
        val spaceDir = viewModel.captureViewModel.state.spaceCreateTime
        val cameraFromDb = viewModel.captureRepository.getCameraModel(spaceDir)
        ALog.i("ControlPanelViewModel", "checkCameraDeviceInfo savedCameraModel:$cameraFromDb")
        if (cameraFromDb.isEmpty() || cameraFromDb == connectCameraModel) {
            viewModel.applyDeviceResult(callback, connectCameraModel, cameraModel)
            return
        }

        // A different camera is only accepted while the space has no point cloud yet
        var count = viewModel.pointCloudViewModel.state.system.map.size()
        ALog.i("ControlPanelViewModel", "checkCameraDeviceInfo pointCloudSize from cache: $count")
        // The cached map is only trusted when it is non-empty; a zero falls back to the stored
        // count, so cache 0 and database 12 still blocks the camera.
        if (count == 0) {
            count = viewModel.captureRepository.getPointCloudCount(spaceDir)
            ALog.i("ControlPanelViewModel", "checkCameraDeviceInfo pointCloudSize from db: $count")
        }
        if (count != 0) {
            viewModel.captureViewModel.sendEffect { CameraModelInvalidEffectProvider.INSTANCE.buildCameraModelInvalidEffect() }
        } else {
            viewModel.applyDeviceResult(callback, connectCameraModel, cameraModel)
        }
    }
}
