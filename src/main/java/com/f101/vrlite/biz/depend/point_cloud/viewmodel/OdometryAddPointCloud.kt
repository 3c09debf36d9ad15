/*
 * Adds a point cloud to the odometry instance with the flag set to false, and reports only the
 * success flag and state.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.OdometryAddResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlgorithmViewModel.odometryAddPointCloud(
    pointCloudId: Long,
    transformArray: FloatArray
) = withContext(Dispatchers.Default) {
    // The 16-float buffer is passed to addPointCloud as its output but never read here, so no
    // matrix is returned, unlike in the estimate variant.
    FloatArray(16).let {
        val result = algorithmService.odometryApi.addPointCloud(pointCloudId, false, transformArray, it)
        OdometryAddResult(result.successful, result.state)
    }
}
