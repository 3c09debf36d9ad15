/*
 * Handles a workflow restore-list event by computing its result and emitting it as an effect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract

suspend fun AlgorithmWorkflowViewModel.handleRestoreListEvent(
    event: AlgorithmContract.AlgorithmEvent
) {
    // Any other event type makes this cast throw ClassCastException.
    val e = event as AlgorithmWorkflowContract.AlgorithmWorkflowEvent.WorkflowRestoreList
    val result = handleWorkflowRestoreList(e)
    sendEffect { result }
}
