/*
 * Wraps this event in a DebugEventAction and passes its bound invoke to checkUpdateVersion, which
 * decides whether and when it runs.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.contract.ControlPanelContract

internal class HandleControlPanelEventCoroutine(
    private val viewModel: ControlPanelViewModel,
    private val event: ControlPanelContract.ControlPanelEvent,
) {
    suspend operator fun invoke() {
        viewModel.checkUpdateVersion(
            DebugEventAction(
                viewModel,
                event,
            )::invoke,
        )
    }
}
