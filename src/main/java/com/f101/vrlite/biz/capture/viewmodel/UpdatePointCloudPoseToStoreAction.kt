package com.f101.vrlite.biz.capture.viewmodel

import f.a.a.a.b_2

/**
 * Only the pose array reference is kept, so changes to it before run() change what gets stored.
 */
class UpdatePointCloudPoseToStoreAction(
    private val viewModel: RestoreViewModel,
    private val pointCloudId: Long,
    private val pose: FloatArray,
    private val translation: b_2,
    private val rotation: b_2
) {
    suspend fun run() {
        val projectId = viewModel.captureViewModel.state.spaceCreateTime
        viewModel.captureStore.updatePointCloudPose(
            projectId,
            pointCloudId,
            pose,
            translation,
            rotation
        )
    }
}
