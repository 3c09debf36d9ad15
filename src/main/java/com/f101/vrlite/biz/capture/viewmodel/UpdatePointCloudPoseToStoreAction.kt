/*
 * Writes a point cloud's new pose to the capture store for the project keyed by spaceCreateTime,
 * passing the pose array and the separate translation and rotation vectors through unchanged.
 */
package com.f101.vrlite.biz.capture.viewmodel

import dev.romainguy.kotlin.math.Float3

class UpdatePointCloudPoseToStoreAction(
    private val viewModel: RestoreViewModel,
    private val pointCloudId: Long,
    private val pose: FloatArray,
    private val translation: Float3,
    private val rotation: Float3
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
