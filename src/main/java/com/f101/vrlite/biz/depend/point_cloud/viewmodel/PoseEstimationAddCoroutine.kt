/*
 * Adds a point cloud built from a panorama, its depth image and a caller-supplied pose to a pose
 * estimation instance. The mode value is passed through unchanged, and the call's success flag and
 * state are returned.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.center.api.algorithm.image.DepthImageInfo
import com.f101.vrlite.biz.center.api.algorithm.image.PanoramaImageInfo
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.PoseEstimationAddResult

suspend fun AlgorithmViewModel.poseEstimationAddCoroutine(instanceId: Long, timestamp: Long, request: PanoramaImageInfo, imageInfo: DepthImageInfo, imageId: String, pose: FloatArray, mode: Int): PoseEstimationAddResult {
    return algorithmService.poseEstimationApi.addPointCloud(instanceId, timestamp, request, imageInfo, imageId, pose, mode).run {
        PoseEstimationAddResult(successful, state)
    }
}
