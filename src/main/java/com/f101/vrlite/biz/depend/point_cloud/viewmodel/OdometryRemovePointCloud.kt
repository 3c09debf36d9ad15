/*
 * Removes the point cloud with the given id from the odometry instance on Dispatchers.Default and
 * returns the success flag and state as an OdometryRemoveResult.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.OdometryRemoveResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlgorithmViewModel.odometryRemovePointCloud(
    pointCloudId: Long
) = withContext(Dispatchers.Default) {
    algorithmService.odometryApi.removePointCloud(pointCloudId).let {
        OdometryRemoveResult(it.successful, it.state)
    }
}
