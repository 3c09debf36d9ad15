/*
 * Handles a workflow-add event, logs the handling time in milliseconds, then sends the result out
 * as an effect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import android.os.SystemClock
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEvent
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEvent
import com.ss.android.agilelogger.ALog

private suspend fun AlgorithmWorkflowViewModel.workflowAddHandler(event: AlgorithmEvent) {

    // elapsedRealtime ignores wall-clock changes, so start 5000 and end 5120 logs costTime = 120.
    val elapsedRealtimeStart = SystemClock.elapsedRealtime()
    // The cast throws ClassCastException for any other event type.
    val result = handleWorkflowAdd(event as AlgorithmWorkflowEvent.WorkflowAdd)
    ALog.i(
        "VrLite.point-cloud",
        "AlgorithmWorkflowViewModel.handleEvent() workflowAdd costTime = ${SystemClock.elapsedRealtime() - elapsedRealtimeStart}"
    )
    sendEffect(WorkflowAddSupplier(result))
}
