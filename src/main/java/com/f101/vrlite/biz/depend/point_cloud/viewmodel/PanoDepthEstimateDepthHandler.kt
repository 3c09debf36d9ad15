/*
 * Unpacks a PanoDepthEstimateDepth event, runs panoDepthEstimateDepth on its panorama info and
 * output path, and emits the result via sendEffect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract

/**
 * Handler class for handling the PanoDepthEstimateDepth as part of AlgorithmViewModel.
 */
class PanoDepthEstimateDepthHandler(
    private val viewModel: AlgorithmViewModel,
    private val event: AlgorithmContract.AlgorithmEvent
) {
    suspend operator fun invoke() {
        // Other event subtypes make this cast throw ClassCastException.
        val castedEvent = (event as AlgorithmContract.AlgorithmEvent.PanoDepthEstimateDepth)

        val stateUpdate = viewModel.panoDepthEstimateDepth(
            panorama = castedEvent.panoramaImageInfo,
            outputPath = castedEvent.outputImagePath
        )

        // stateUpdate is already computed here, so the lambda only returns that value.
        viewModel.sendEffect {
            stateUpdate
        }
    }
}
