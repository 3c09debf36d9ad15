/*
 * Asks the odometry API to update the floor of a point cloud using a target frame index, on
 * Dispatchers.Default, and returns the success flag and state as an OdometryUpdateFloorResult.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.OdometryUpdateFloorResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlgorithmViewModel.odometryUpdateFloor(
    pointCloudId: Long, targetFrameIndex: Long
) = withContext(Dispatchers.Default) {
    algorithmService.odometryApi.updateFloor(pointCloudId, targetFrameIndex).let {
        OdometryUpdateFloorResult(it.successful, it.state)
    }
}
