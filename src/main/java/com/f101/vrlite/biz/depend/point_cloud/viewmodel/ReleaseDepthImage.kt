/*
 * Suspends while the algorithm service's image loader releases the given depth image.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.center.api.algorithm.image.DepthImageInfo

private suspend fun AlgorithmViewModel.releaseDepthImage(
    depthImage: DepthImageInfo
) {

    algorithmService.imageLoaderApi.releaseDepthImage(depthImage)
}
