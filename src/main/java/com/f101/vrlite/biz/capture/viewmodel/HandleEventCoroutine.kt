/*
 * Hands a ControlPanelCaptureFailureAction for this view model to checkUpdateVersion.
 */
package com.f101.vrlite.biz.capture.viewmodel

internal class HandleEventCoroutine(
    private val viewModel: ControlPanelViewModel,
) {
    suspend operator fun invoke() {
        viewModel.checkUpdateVersion(ControlPanelCaptureFailureAction(viewModel))
    }
}
