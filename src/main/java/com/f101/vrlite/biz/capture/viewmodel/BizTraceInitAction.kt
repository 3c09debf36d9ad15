/*
 * Feeds every effect of the algorithm workflow view model into a TraceAlgorithmEffectCollector
 * built over both capture view models.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel

class BizTraceInitAction(
    private val algorithmWorkflowViewModel: AlgorithmWorkflowViewModel,
    private val captureViewModel: CaptureViewModel,
    private val effectHandler: PointCloudCaptureViewModel
) {
    suspend fun run() {
        // run stays suspended while the flow is collected, so it needs its own coroutine.
        algorithmWorkflowViewModel.effectSharedFlow.collect(
            TraceAlgorithmEffectCollector(captureViewModel, effectHandler)
        )
    }
}
