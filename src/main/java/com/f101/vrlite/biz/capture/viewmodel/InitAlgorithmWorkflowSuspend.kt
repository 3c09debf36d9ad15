/*
 * Forwards every effect from the algorithm workflow view model's effect flow into this view
 * model's own effects; collect suspends until that flow completes or the caller is cancelled.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract
import kotlinx.coroutines.flow.FlowCollector

suspend fun PointCloudPanelViewModel.initAlgorithmWorkflowViewModel() {
    algorithmWorkflowViewModel.effectFlow.collect(
        object : FlowCollector<AlgorithmContract.AlgorithmEffect> {
            override suspend fun emit(value: AlgorithmContract.AlgorithmEffect) {
                sendEffect { value }
            }
        }
    )
}
