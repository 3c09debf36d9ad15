package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.center.api.algorithm.image.DepthImageInfo
import com.f101.vrlite.biz.center.api.algorithm.image.PanoramaImageInfo

internal suspend fun AlgorithmWorkflowViewModel.workflowAddSteps(
    pngImageInfo: DepthImageInfo,
    pano: PanoramaImageInfo,
) {
    // The depth image is recycled and released, the panorama released.
    recycleDepthImage(pngImageInfo)
    releasePanoramaImage(pano)
    releaseDepthImage(pngImageInfo)
}
