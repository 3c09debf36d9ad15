/*
 * Creates the odometry instance from a license file path on Dispatchers.Default and wraps the
 * returned success flag and state in an OdometryCreateInstanceResult.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.OdometryCreateInstanceResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlgorithmViewModel.odometryCreateInstance(
    licenseFilePath: String
) = withContext(Dispatchers.Default) {
    algorithmService.odometryApi.createInstance(licenseFilePath).let {
        OdometryCreateInstanceResult(it.successful, it.state)
    }
}
