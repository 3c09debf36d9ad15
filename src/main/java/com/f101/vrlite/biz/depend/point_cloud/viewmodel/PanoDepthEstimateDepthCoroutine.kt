/*
 * Runs depth estimation on a panorama image under the given image id and turns the answer into a
 * success flag plus depth image info.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.center.api.algorithm.panodepth.PanoDepthResult
import com.f101.vrlite.biz.center.api.algorithm.image.DepthImageInfo
import com.f101.vrlite.biz.center.api.algorithm.image.PanoramaImageInfo
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.PanoDepthEstimateDepthResult

suspend fun AlgorithmViewModel.panoDepthEstimateDepthCoroutine(request: PanoramaImageInfo, imageId: String): PanoDepthEstimateDepthResult {
    return algorithmService.panoDepthApi.estimateDepth(request, imageId).run {
        // Only a DepthImageResult carries depth data, and its depthImageInfo is passed through
        // unchanged.
        if (this is PanoDepthResult.DepthImageResult) {
            PanoDepthEstimateDepthResult(true, depthImageInfo)
        } else {
            // Any other answer gets a placeholder with an empty string and zeros, so callers must
            // check the flag before using the info.
            PanoDepthEstimateDepthResult(false, DepthImageInfo("", 0, 0, 0L))
        }
    }
}
