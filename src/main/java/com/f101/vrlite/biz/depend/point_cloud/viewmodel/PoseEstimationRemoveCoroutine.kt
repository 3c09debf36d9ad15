/*
 * Asks the pose estimation API to remove the point cloud for the given instance id and returns its
 * success flag and state.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.PoseEstimationRemoveResult

suspend fun AlgorithmViewModel.poseEstimationRemoveCoroutine(instanceId: Long): PoseEstimationRemoveResult {
    return algorithmService.poseEstimationApi.removePointCloud(instanceId).run {
        PoseEstimationRemoveResult(successful, state)
    }
}
