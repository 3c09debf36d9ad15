/*
 * Handles a workflow-remove event and sends the removal result out as an effect once handling
 * finishes.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEvent
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEvent

private suspend fun AlgorithmWorkflowViewModel.workflowRemoveHandler(event: AlgorithmEvent) {

    // The cast throws ClassCastException for any other event type.
    val result = handleWorkflowRemove(event as AlgorithmWorkflowEvent.WorkflowRemove)
    sendEffect(WorkflowRemoveSupplier(result))
}
