/*
 * Restores odometry for one point cloud by loading its ply file, then adding it with resultBuffer
 * only when the cloud is locked.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.restore.PointCloudRestoreInfo

suspend fun AlgorithmWorkflowViewModel.restoreOdometryAsync(info: PointCloudRestoreInfo, resultBuffer: FloatArray): Boolean {
    val loadResult = odometryLoad(info.plyFilePath, info.pointCloudId, info.floorId)
    if (!loadResult.successful) return false
    // An unlocked cloud counts as restored once loading succeeds, with no add step.
    if (!info.locked) return true
    val addResult = odometryAdd(info.pointCloudId, resultBuffer)
    return addResult.successful
}
