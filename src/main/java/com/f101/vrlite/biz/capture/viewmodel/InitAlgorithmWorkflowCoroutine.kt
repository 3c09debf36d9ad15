/*
 * Suspends while collecting the algorithm workflow's effects into a
 * ControlPanelAlgorithmEffectCollector, for as long as the flow emits.
 */
package com.f101.vrlite.biz.capture.viewmodel

internal class InitAlgorithmWorkflowCoroutine(
    private val viewModel: ControlPanelViewModel,
) {
    suspend operator fun invoke() {
        viewModel.algorithmWorkflowViewModel.effectFlow.collect(
            ControlPanelAlgorithmEffectCollector(viewModel),
        )
    }
}
