/*
 * Sends a new pose for the given instance to the pose estimation API, wrapping the call's success
 * flag and state into an effect result.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.PoseEstimationUpdatePoseResult

suspend fun AlgorithmViewModel.poseEstimationUpdatePoseCoroutine(instanceId: Long, pose: FloatArray): PoseEstimationUpdatePoseResult {
    return algorithmService.poseEstimationApi.updatePointCloudPose(instanceId, pose).run {
        PoseEstimationUpdatePoseResult(successful, state)
    }
}
