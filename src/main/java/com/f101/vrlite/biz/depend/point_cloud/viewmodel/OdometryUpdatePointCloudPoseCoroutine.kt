/*
 * Forwards a timestamped point cloud pose to the odometry API and wraps the call's success flag
 * and state into an effect result.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.OdometryUpdatePointCloudPoseResult

suspend fun AlgorithmViewModel.odometryUpdatePointCloudPoseCoroutine(timestamp: Long, pose: FloatArray): OdometryUpdatePointCloudPoseResult {
    return algorithmService.odometryApi.updatePointCloudPose(timestamp, pose).run {
        OdometryUpdatePointCloudPoseResult(successful, state)
    }
}
