/*
 * Loads a panorama image from a file path through the image loader, on Dispatchers.Default rather
 * than the caller's dispatcher.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.center.api.algorithm.image.PanoramaImageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlgorithmViewModel.loadPanoramaImage(imagePath: String): PanoramaImageInfo =
    withContext(Dispatchers.Default) { algorithmService.imageLoaderApi.loadPanoramaImage(imagePath) }
