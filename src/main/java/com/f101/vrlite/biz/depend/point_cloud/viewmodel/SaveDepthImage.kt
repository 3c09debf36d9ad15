package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.center.api.algorithm.panodepth.PanoDepthResult
import com.f101.vrlite.biz.center.api.algorithm.image.DepthImageInfo

private suspend fun AlgorithmViewModel.saveDepthImage(
    depthImage: DepthImageInfo
): PanoDepthResult {

    // The depth image is written to its own path, and the result is returned unchanged.
    return algorithmService.panoDepthApi.saveImage(
        depthImage,
        depthImage.getImagePath()
    )
}
