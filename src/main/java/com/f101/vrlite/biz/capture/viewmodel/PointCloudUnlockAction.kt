/*
 * Turns a workflow unlock result into a vertical-view unlock event by looking up the result's
 * point cloud id in the vertical view's point cloud map.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract

class PointCloudUnlockAction(
    val model: CaptureViewModel,
    val result: AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowUnlockResult
) {
    suspend fun run() {
        // An id missing from the map is ignored, and no event is sent.
        model.verticalViewViewModel.state.pointCloudMap[result.pointCloudId]?.let {
            model.verticalViewViewModel.sendEvent(VerticalViewContract.VerticalViewEvent.PointCloudUnlock(it))
        }
    }

}
