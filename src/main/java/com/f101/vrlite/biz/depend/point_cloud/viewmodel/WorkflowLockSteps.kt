/*
 * Defines a suspend extension on AlgorithmWorkflowViewModel that locks a point cloud into the
 * odometry workflow and reports the outcome as a WorkflowLockResult. Manual alignment loads the
 * cloud only if it is absent, adds it with the caller's transform and registers pose estimation
 * with that transform. Automatic alignment loads the cloud, recreates the odometry instance for
 * the first cloud, estimates a transform, writes it back and registers pose estimation with it.
 * Only automatic alignment records success or a numbered failure code through
 * qualityTrackViewModel. Panorama and depth images are released in finally blocks once loaded.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowLockResult
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEvent.WorkflowLock

internal suspend fun AlgorithmWorkflowViewModel.lockWorkflow(
    workflowLock: WorkflowLock,
): WorkflowLockResult {
    // 记录开始
    if (!workflowLock.manualAlign) {
        qualityTrackViewModel.startAlign(workflowLock.pointCloudIndex)
    }

    // 先加载点云数据
    if (!odometryExists(workflowLock.pointCloudId)) {
        val loadResult =
            odometryLoad(workflowLock.plyFilePath, workflowLock.pointCloudId, workflowLock.floorId)
        if (!loadResult.successful) {
            // Code 101 marks this conditional load, separating it from 102, the unconditional load
            // on the automatic path.
            if (!workflowLock.manualAlign) qualityTrackViewModel.onAlignFailed(101, "OdometryLoadPointCloudFail")
            return WorkflowLockResult(successful = false, errorMessage = "锁定点位失败")
        }
    }

    if (workflowLock.manualAlign) {
        // 手动对齐
        val addResult =
            odometryAdd(workflowLock.pointCloudId, workflowLock.transformArray)
        if (!addResult.successful) {
            return WorkflowLockResult(successful = false, errorMessage = "锁定点位失败")
        }
        // 准备图片
        val panoramaImageObject = loadPanoramaImage(workflowLock.panoramaJpgImagePath)
        val depthImageObject = loadDepthImage(workflowLock.depthImagePath)
        try {
            // The manual path passes the caller's transform and addResult.originalState straight
            // through, so its result carries no outTranslation or outRotation.
            val poseResult =
                poseEstimationAdd(workflowLock.pointCloudId, workflowLock.floorId, panoramaImageObject, depthImageObject, workflowLock.featureFilePath, workflowLock.transformArray, addResult.originalState)
            if (!poseResult.successful) {
                return WorkflowLockResult(successful = false, errorMessage = "锁定点位失败")
            }
            return WorkflowLockResult(
                successful = true,
                alignSuccessful = true,
                pointCloudId = workflowLock.pointCloudId,
                manualAlign = workflowLock.manualAlign
            )
        } finally {
            // Releasing in finally frees both images even when pose estimation fails and returns
            // early or throws.
            releasePanoramaImage(panoramaImageObject)
            releaseDepthImage(depthImageObject)
        }
    }

    // 加载点云数据
    val loadResult =
        odometryLoad(workflowLock.plyFilePath, workflowLock.pointCloudId, workflowLock.floorId)
    if (!loadResult.successful) {
        qualityTrackViewModel.onAlignFailed(102, "OdometryLoadPointCloudFail")
        return WorkflowLockResult(successful = false, errorMessage = "锁定点位失败")
    }
    // For the first point cloud, the odometry instance is released and then recreated from
    // lastCameraParamPath after the load, so estimation starts on a fresh instance; codes 106 and
    // 107 tell which of the two steps failed.
    if (workflowLock.firstPointCloud) {
        val releaseResult = releaseOdometryInstance()
        if (!releaseResult.successful) {
            qualityTrackViewModel.onAlignFailed(106, "OdometryReleaseInstanceFail")
            return WorkflowLockResult(successful = false, errorMessage = "锁定点位失败")
        }
        val createResult = createOdometryInstance(lastCameraParamPath)
        if (!createResult.successful) {
            qualityTrackViewModel.onAlignFailed(107, "OdometryCreateInstanceFail")
            return WorkflowLockResult(successful = false, errorMessage = "锁定点位失败")
        }
    }

    // 添加当前点云的位姿
    val addEstimatePointCloudResult =
        odometryAddEstimate(workflowLock.pointCloudId, workflowLock.transformArray)
    // Unlike every other failure, this one returns successful = true with alignSuccessful = false,
    // so the caller sees the point locked but unaligned; the result of odometryRemove does not
    // change the return.
    if (!addEstimatePointCloudResult.successful) {
        // 增加点云对齐里程计时如果失败则需删除失败的里程计实例对象
        val odometryRemoveResult = odometryRemove(workflowLock.pointCloudId)
        qualityTrackViewModel.onAlignFailed(103, "OdometryAddEstimatePointCloudFail")
        return WorkflowLockResult(
            successful = true,
            alignSuccessful = false,
            pointCloudId = workflowLock.pointCloudId
        )
    }
    // The estimated transform, not the caller's, is written back here and is reused for pose
    // estimation and for outTranslation and outRotation.
    val updatePointCloudPoseResult =
        odometryUpdatePointCloudPose(workflowLock.pointCloudId, addEstimatePointCloudResult.outTransformArray)
    if (!updatePointCloudPoseResult.successful) {
        qualityTrackViewModel.onAlignFailed(104, "OdometryUpdatePointCloudPoseFail")
        return WorkflowLockResult(successful = false, errorMessage = "锁定点位失败")
    }
    // 准备图片
    val panoramaImageObject = loadPanoramaImage(workflowLock.panoramaJpgImagePath)
    val depthImageObject = loadDepthImage(workflowLock.depthImagePath)
    try {
        // 位姿估计
        val poseEstimationAddResult =
            poseEstimationAdd(workflowLock.pointCloudId, workflowLock.floorId, panoramaImageObject, depthImageObject, workflowLock.featureFilePath, addEstimatePointCloudResult.outTransformArray, addEstimatePointCloudResult.originalState)
        if (poseEstimationAddResult.successful) {
            // Success is recorded only after pose estimation passes, so every earlier step must
            // also have succeeded.
            qualityTrackViewModel.onAlignSuccess()
        } else {
            qualityTrackViewModel.onAlignFailed(105, "PoseEstimationAddFail")
            return WorkflowLockResult(successful = false, errorMessage = "锁定点位失败")
        }
        return WorkflowLockResult(
            successful = true,
            alignSuccessful = true,
            pointCloudId = workflowLock.pointCloudId,
            manualAlign = workflowLock.manualAlign,
            outTranslation = toPosition(addEstimatePointCloudResult.outTransformArray),
            outRotation = toRotation(addEstimatePointCloudResult.outTransformArray)
        )
    } finally {
        releasePanoramaImage(panoramaImageObject)
        releaseDepthImage(depthImageObject)
    }
}
