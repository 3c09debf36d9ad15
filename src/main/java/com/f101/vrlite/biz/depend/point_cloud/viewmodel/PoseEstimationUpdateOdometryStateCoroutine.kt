/*
 * Passes an integer odometry state for the given instance to the pose estimation API and returns
 * the call's success flag and state as an effect result.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.PoseEstimationUpdateOdometryStateResult

suspend fun AlgorithmViewModel.poseEstimationUpdateOdometryStateCoroutine(instanceId: Long, odometryState: Int): PoseEstimationUpdateOdometryStateResult {
    return algorithmService.poseEstimationApi.updatePointCloudOdometryState(instanceId, odometryState).run {
        PoseEstimationUpdateOdometryStateResult(successful, state)
    }
}
