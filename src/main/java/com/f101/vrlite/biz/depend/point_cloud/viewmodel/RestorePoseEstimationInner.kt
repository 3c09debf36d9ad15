package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.center.api.algorithm.odometry.OdometryResult
import com.f101.vrlite.biz.depend.point_cloud.restore.PointCloudRestoreInfo
import com.ss.android.agilelogger.ALog

/**
 * Exceptions from the restore calls propagate, but only after the outer finally frees the channel
 * slot.
 */
internal suspend fun AlgorithmWorkflowViewModel.restorePoseEstimationInner(info: PointCloudRestoreInfo, resultBuffer: FloatArray): Boolean = try {
    ALog.i("VrLite.point-cloud", "AlgorithmWorkflowViewModel.restorePoseEstimationAsync() in thread ${Thread.currentThread().name}")
    // Unlocked clouds need no pose estimation and report success.
    if (!info.locked) {
        true
    } else {
        // Restored before the try; if the depth restore throws, the panorama is still added before rethrowing.
        val pano = restorePanorama(info.panoJpgImagePath)
        val pngImageInfo = try {
            restoreDepth(info.panoPngImagePath)
        } catch (e: Throwable) {
            addPointAsync(pano)
            throw e
        }
        try {
            val poseResult = addPoseEstimation(
                pointCloudId = info.pointCloudId,
                floorId = info.floorId,
                panoramaImageInfo = pano,
                imageInfo = pngImageInfo,
                plyFilePath = info.previewPlyFilePath,
                matrix = resultBuffer,
                odometryState = OdometryResult.HAND_OPERATED.state,
            )
            poseResult.successful
        } finally {
            // Runs whether the pose estimation succeeded, failed or threw
            addPointAsync(pano)
            addDepthPoint(pngImageInfo)
        }
    }
} finally {
    // Frees the slot taken in restorePoseEstimationAsync
    eventChannel.receive()
}
