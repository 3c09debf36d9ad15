/*
 * Forwards a timestamped viewport pose to the odometry API, wrapping the call's success flag and
 * state into an effect result.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.OdometryUpdateViewportPoseResult

suspend fun AlgorithmViewModel.odometryUpdateViewportPoseCoroutine(timestamp: Long, pose: FloatArray): OdometryUpdateViewportPoseResult {
    return algorithmService.odometryApi.updateViewportPose(timestamp, pose).run {
        OdometryUpdateViewportPoseResult(successful, state)
    }
}
