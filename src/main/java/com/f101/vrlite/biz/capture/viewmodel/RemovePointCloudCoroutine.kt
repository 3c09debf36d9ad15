/*
 * Handles a workflow remove result. The point cloud found by its id in the vertical view's map is
 * removed from the floors and the point cloud list, then a removal effect is sent.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract

suspend fun CaptureViewModel.removePointCloud(
    effect: AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowRemoveResult,
) {
    // If pointCloudMap has no entry for the id, nothing happens: no event and no effect.
    verticalViewViewModel.state.let {
        it.pointCloudMap[effect.pointCloudId]
    }?.let { pointCloud ->
        floorListener.removeFloor(pointCloud)
        pointCloudViewModel.sendEvent(PointCloudContract.PointCloudEvent.PointCloudRemove(pointCloud))
        sendEffect(PointCloudRealRemoveAction.INSTANCE)
    }
}
