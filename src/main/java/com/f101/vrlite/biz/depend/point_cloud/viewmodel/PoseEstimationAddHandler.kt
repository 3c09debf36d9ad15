/*
 * Unpacks a PoseEstimationAdd event and passes seven of its values (ids, panorama and depth info,
 * PLY path, transform and odometry state) to poseEstimationAdd, then emits the result through
 * sendEffect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract

/**
 * Handler class for handling the PoseEstimationAdd as part of AlgorithmViewModel.
 */
class PoseEstimationAddHandler(
    private val viewModel: AlgorithmViewModel,
    private val event: AlgorithmContract.AlgorithmEvent
) {
    suspend operator fun invoke() {
        // Any other event subtype makes this cast throw ClassCastException.
        val castedEvent = (event as AlgorithmContract.AlgorithmEvent.PoseEstimationAdd)

        // pointCloudId becomes id and floorId becomes targetId.
        val stateUpdate = viewModel.poseEstimationAdd(
            id = castedEvent.pointCloudId,
            targetId = castedEvent.floorId,
            panorama = castedEvent.panoramaImageInfo,
            depth = castedEvent.depthImageInfo,
            path = castedEvent.outputPlyPath,
            transform = castedEvent.transformArray,
            state = castedEvent.odometryState
        )

        viewModel.sendEffect {
            stateUpdate
        }
    }
}
