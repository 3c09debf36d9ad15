package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.OdometryAddEstimateResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlgorithmViewModel.odometryAddEstimatePointCloud(
    pointCloudId: Long,
    transformArray: FloatArray
) = withContext(Dispatchers.Default) {
    // addPointCloud fills this 16-float buffer. It is returned only on success; on failure
    // the identity matrix (matrixPool) is returned instead.
    FloatArray(16).let {
        val result = algorithmService.odometryApi.addPointCloud(pointCloudId, true, transformArray, it)
        OdometryAddEstimateResult(
            result.successful,
            result.state,
            if (!result.successful) matrixPool
            else it
        )
    }
}
