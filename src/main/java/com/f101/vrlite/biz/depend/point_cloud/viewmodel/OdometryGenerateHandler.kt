/*
 * Unpacks an OdometryGenerate event, hands its image info and PLY paths to odometryGenerate, then
 * emits the result through sendEffect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract

/**
 * Handler class for handling the OdometryGenerate as part of AlgorithmViewModel.
 */
class OdometryGenerateHandler(
    private val viewModel: AlgorithmViewModel,
    private val event: AlgorithmContract.AlgorithmEvent
) {
    suspend operator fun invoke() {
        // Any event other than OdometryGenerate makes this cast throw ClassCastException.
        val castedEvent = (event as AlgorithmContract.AlgorithmEvent.OdometryGenerate)

        // outputPlyPath is passed as sourcePath and outputPreviewPlyPath as outputPath.
        val stateUpdate = viewModel.odometryGenerate(
            panorama = castedEvent.panoramaImageInfo,
            depth = castedEvent.depthImageInfo,
            sourcePath = castedEvent.outputPlyPath,
            outputPath = castedEvent.outputPreviewPlyPath
        )

        viewModel.sendEffect {
            stateUpdate
        }
    }
}
