/*
 * Unpacks a PoseEstimationUpdatePose event, passes its pointCloudId and transformArray to
 * poseEstimationUpdatePose, then emits the result through sendEffect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract

/**
 * Handler class for handling the PoseEstimationUpdatePose as part of AlgorithmViewModel.
 */
class PoseEstimationUpdatePoseHandler(
    private val viewModel: AlgorithmViewModel,
    private val event: AlgorithmContract.AlgorithmEvent
) {
    suspend operator fun invoke() {
        // Any other event subtype makes this cast throw ClassCastException.
        val castedEvent = (event as AlgorithmContract.AlgorithmEvent.PoseEstimationUpdatePose)

        val stateUpdate = viewModel.poseEstimationUpdatePose(
            id = castedEvent.pointCloudId,
            transform = castedEvent.transformArray
        )

        // The lambda returns the value computed above.
        viewModel.sendEffect {
            stateUpdate
        }
    }
}
