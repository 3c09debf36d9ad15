/*
 * Suspends while the algorithm service's image loader, the same one that releases depth images,
 * releases the given panorama image.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.center.api.algorithm.image.PanoramaImageInfo

private suspend fun AlgorithmViewModel.releasePanoramaImage(
    panoramaImage: PanoramaImageInfo
) {

    algorithmService.imageLoaderApi.releasePanoramaImage(panoramaImage)
}
