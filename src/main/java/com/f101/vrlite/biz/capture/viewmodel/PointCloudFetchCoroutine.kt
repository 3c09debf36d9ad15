/*
 * Loads the point cloud for a workflow add result from its preview PLY path and point cloud id,
 * using the capture utilities' loader.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.CaptureUtilsKt
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowAddResult
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud

internal suspend fun CaptureViewModel.fetchPointCloud(
    effect: WorkflowAddResult
): PointCloud {
    return CaptureUtilsKt.loadPointCloud(effect.previewPlyFilePath ?: "", effect.pointCloudId)
}
