/*
 * Sends a WorkflowLock event for the panel's current point cloud to the algorithm workflow view
 * model, passing the lock flag through unchanged. Selected points and highlights are cleared
 * first. Four file paths are then read from captureStore for the pair of spaceCreateTime and
 * currentPointCloudId.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract

private suspend fun PointCloudPanelViewModel.lockPointCloud(lock: Boolean) {
    clearSelectedPointsAndHighlights()

    // The pano sent in the event comes from the panel's own state, not from captureStore.
    val panoramaPointCloud = state.pointCloud
    val pointCloudId = currentPointCloudId
    val imagePointCloudGenId = captureTimestamp
    val imagePointCloudNum = pointCloudIndex
    // The local names do not match the getters: pointCloudJson holds the pano path,
    // pointCloudStartInfo the depth path, pointCloudMeta the feature path and detail the ply path.
    val pointCloudJson = captureStore.getPanoPath(
        captureViewModel.state.spaceCreateTime,
        pointCloudId
    )
    val pointCloudStartInfo = captureStore.getDepthPath(
        captureViewModel.state.spaceCreateTime,
        pointCloudId
    )
    val pointCloudMeta = captureStore.getFeaturePath(
        captureViewModel.state.spaceCreateTime,
        pointCloudId
    )
    val detail = captureStore.getPlyPath(
        captureViewModel.state.spaceCreateTime,
        pointCloudId
    )
    // True only when the scene's point cloud group holds exactly one cloud, so an empty group
    // gives false.
    val isOnlyPointCloud = pointCloudViewModel.state.system.scene.pointCloudGroup.pointClouds.size == 1

    algorithmWorkflowViewModel.sendEvent(
        AlgorithmWorkflowContract.AlgorithmWorkflowEvent.WorkflowLock(
            pointCloudId = pointCloudId,
            imagePointCloudGenId = imagePointCloudGenId,
            imagePointCloudNum = imagePointCloudNum,
            lock = lock,
            pano = panoramaPointCloud.pano,
            pointCloudJson = pointCloudJson,
            pointCloudStartInfo = pointCloudStartInfo,
            pointCloudMeta = pointCloudMeta,
            detail = detail,
            isOnlyPointCloud = isOnlyPointCloud,
        )
    )
}
