/*
 * Unpacks a PoseEstimationAddEstimate event, passes its point cloud and floor ids, image info and
 * PLY path to poseEstimationAddEstimate, then emits the result through sendEffect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract

/**
 * Handler class for handling the PoseEstimationAddEstimate as part of AlgorithmViewModel.
 */
class PoseEstimationAddEstimateHandler(
    private val viewModel: AlgorithmViewModel,
    private val event: AlgorithmContract.AlgorithmEvent
) {
    suspend operator fun invoke() {
        // Any other event subtype makes this cast throw ClassCastException.
        val castedEvent = (event as AlgorithmContract.AlgorithmEvent.PoseEstimationAddEstimate)

        val stateUpdate = viewModel.poseEstimationAddEstimate(
            id = castedEvent.pointCloudId,
            targetId = castedEvent.floorId,
            panorama = castedEvent.panoramaImageInfo,
            depth = castedEvent.depthImageInfo,
            path = castedEvent.outputPlyPath
        )

        // The lambda only returns the value already computed above.
        viewModel.sendEffect {
            stateUpdate
        }
    }
}
