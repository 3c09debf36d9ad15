/*
 * Handles a viewport-pose update event and sends the update result out as an effect once handling
 * finishes.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEvent
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEvent

private suspend fun AlgorithmWorkflowViewModel.workflowUpdateViewportPoseHandler(event: AlgorithmEvent) {

    // The cast throws ClassCastException for any other event type.
    val result = handleUpdateViewportPose(event as AlgorithmWorkflowEvent.WorkflowUpdateViewportPose)
    sendEffect(WorkflowUpdateViewportPoseSupplier(result))
}
