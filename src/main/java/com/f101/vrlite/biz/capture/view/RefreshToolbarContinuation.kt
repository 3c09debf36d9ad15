/*
 * Sends the preview view model a RefreshData event carrying a copy of its current state that
 * includes the given title.
 */
package com.f101.vrlite.biz.capture.view

import com.f101.vrlite.biz.capture.contract.VrPreviewContract

// refreshToolbar 中启动的协程代码块
class RefreshToolbarContinuation(
    private val activity: VrPreviewActivity,
    private val title: String
) {
    suspend fun invokeSuspend() {
        val viewModel = VrPreviewActivity.getVrPreviewViewModelOf(activity)
        // The view model's state must be a VrPreviewState, or this cast throws.
        val state = VrPreviewContract.VrPreviewState.`copy$default`(
            viewModel.state as VrPreviewContract.VrPreviewState, 0L, title, null, null, null, 29, null
        )
        viewModel.sendEvent(VrPreviewContract.VrPreviewEvent.RefreshData(state))
    }
}
