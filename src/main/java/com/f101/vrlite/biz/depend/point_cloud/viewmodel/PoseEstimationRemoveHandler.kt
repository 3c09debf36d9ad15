/*
 * Unpacks a PoseEstimationRemove event, passes only its pointCloudId to poseEstimationRemove, then
 * emits the result through sendEffect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract

/**
 * Handler class for handling the PoseEstimationRemove as part of AlgorithmViewModel.
 */
class PoseEstimationRemoveHandler(
    private val viewModel: AlgorithmViewModel,
    private val event: AlgorithmContract.AlgorithmEvent
) {
    suspend operator fun invoke() {
        // Any other event subtype makes this cast throw ClassCastException.
        val castedEvent = (event as AlgorithmContract.AlgorithmEvent.PoseEstimationRemove)

        val stateUpdate = viewModel.poseEstimationRemove(
            id = castedEvent.pointCloudId
        )

        // The lambda returns the value computed above.
        viewModel.sendEffect {
            stateUpdate
        }
    }
}
