/*
 * Loads a point cloud file into the odometry instance on Dispatchers.Default and reports the
 * outcome along with the path it was given.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.OdometryLoadResult
import com.f101.vrlite.biz.depend.point_cloud.ply.PlyLoadHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlgorithmViewModel.odometryLoadPointCloud(
    plyFilePath: String, cx: Long, cy: Long
) = withContext(Dispatchers.Default) {
    // PlyLoadHelper checks whether the path is a PLY file, and that flag goes in along with cx and
    // cy.
    algorithmService.odometryApi.loadPointCloud(
        plyFilePath, PlyLoadHelper.INSTANCE.isPlyFile(plyFilePath), cx, cy
    ).let {
        OdometryLoadResult(it.successful, it.state, plyFilePath)
    }
}
