/*
 * Generates a point cloud through the odometry API from a panorama image and a depth image, such
 * as those returned by loadPanoramaImage and loadDepthImage, together with a ply path and a source
 * id.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.center.api.algorithm.image.DepthImageInfo
import com.f101.vrlite.biz.center.api.algorithm.image.PanoramaImageInfo
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.OdometryGenerateResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlgorithmViewModel.odometryGeneratePointCloud(
    panoramaImageInfo: PanoramaImageInfo,
    depthImageInfo: DepthImageInfo,
    plyPath: String,
    sourceId: String
) =
    withContext(Dispatchers.Default) {
        // Runs on Dispatchers.Default, and only the success flag and state reach the
        // OdometryGenerateResult.
        algorithmService.odometryApi.generatePointCloud(
            panoramaImageInfo,
            depthImageInfo,
            plyPath,
            sourceId
        ).let {
            OdometryGenerateResult(it.successful, it.state)
        }
    }
