/*
 * Handles a workflow-unlock event and sends the unlock result out as an effect once handling
 * finishes.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEvent
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEvent

private suspend fun AlgorithmWorkflowViewModel.workflowUnlockHandler(event: AlgorithmEvent) {

    val result = handleWorkflowUnlock(event as AlgorithmWorkflowEvent.WorkflowUnlock)
    // Unlike its sibling handlers, it wraps the result in a ResultEffect rather than a Supplier.
    sendEffect(WorkflowUnlockResultEffect(result))
}
