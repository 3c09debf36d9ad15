/*
 * Releases the odometry instance on Dispatchers.Default and wraps the returned success flag and
 * state in an OdometryReleaseInstanceResult.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.OdometryReleaseInstanceResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlgorithmViewModel.odometryReleaseInstance() = withContext(Dispatchers.Default) {
    algorithmService.odometryApi.releaseInstance().let {
        OdometryReleaseInstanceResult(it.successful, it.state)
    }
}
