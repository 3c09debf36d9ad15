/*
 * Unpacks an OdometryLoad event, passes its PLY path and ids to the view model's odometryLoad,
 * then emits the result through sendEffect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract

/**
 * Handler class for the OdometryLoad as part of the AlgorithmViewModel.
 */
class OdometryLoadHandler(
    private val viewModel: AlgorithmViewModel,
    private val event: AlgorithmContract.AlgorithmEvent
) {
    suspend operator fun invoke() {
        // Built with any other event subtype, this cast throws ClassCastException.
        val castedEvent = (event as AlgorithmContract.AlgorithmEvent.OdometryLoad)

        // The event's floorId becomes targetId.
        val stateUpdate = viewModel.odometryLoad(
            path = castedEvent.inputPlyPath,
            id = castedEvent.pointCloudId,
            targetId = castedEvent.floorId
        )

        viewModel.sendEffect {
            stateUpdate
        }
    }
}
