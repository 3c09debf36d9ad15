/*
 * Unpacks a PoseEstimationUpdateOdometryState event, passes its pointCloudId and odometryState to
 * poseEstimationUpdateOdometryState, then emits the result through sendEffect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract

/**
 * Handler class for handling the PoseEstimationUpdateOdometryState as part of AlgorithmViewModel.
 */
class PoseEstimationUpdateOdometryStateHandler(
    private val viewModel: AlgorithmViewModel,
    private val event: AlgorithmContract.AlgorithmEvent
) {
    suspend operator fun invoke() {
        // Any other event subtype makes this cast throw ClassCastException.
        val castedEvent = (event as AlgorithmContract.AlgorithmEvent.PoseEstimationUpdateOdometryState)

        val stateUpdate = viewModel.poseEstimationUpdateOdometryState(
            id = castedEvent.pointCloudId,
            state = castedEvent.odometryState
        )

        // The lambda returns the already computed value rather than calling the view model again.
        viewModel.sendEffect {
            stateUpdate
        }
    }
}
