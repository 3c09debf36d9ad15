/*
 * Adds a point cloud to a pose estimation instance and lets the estimator compute its pose. The
 * pose is returned only when the call succeeds.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.center.api.algorithm.image.DepthImageInfo
import com.f101.vrlite.biz.center.api.algorithm.image.PanoramaImageInfo
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.PoseEstimationAddEstimateResult

suspend fun AlgorithmViewModel.poseEstimationAddEstimateCoroutine(instanceId: Long, timestamp: Long, request: PanoramaImageInfo, imageInfo: DepthImageInfo, imageId: String): PoseEstimationAddEstimateResult {
    // 4x4 matrix filled in by the estimator
    val pose = FloatArray(16)
    // The pose array is handed to the call to be written, so it is read only after the call
    // returns.
    return algorithmService.poseEstimationApi.addAndEstimatePointCloud(instanceId, timestamp, request, imageInfo, imageId, pose).run {
        PoseEstimationAddEstimateResult(
            successful,
            state,
            if (successful) pose else null
        )
    }
}
