package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.contract.VrPreviewContract

class RemoveProjectBlockAction(
    private val viewModel: VrPreviewViewModel
) {
    suspend fun run() {
        // The project is keyed by its create time, and the default task is sent only after removal
        // returns.
        VrPreviewViewModel.getCaptureRepository(viewModel).removeProject((viewModel.state as VrPreviewContract.VrPreviewState).spaceCreateTime)
        viewModel.sendAction {
            FinishActivityActionProvider.INSTANCE.create()
        }
    }
}
