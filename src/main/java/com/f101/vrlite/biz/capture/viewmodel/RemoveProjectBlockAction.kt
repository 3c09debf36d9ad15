package com.f101.vrlite.biz.capture.viewmodel

class RemoveProjectBlockAction(
    private val viewModel: VrPreviewViewModel
) {
    suspend fun run() {
        // The project is keyed by spaceId here, and the default task is sent only after removal
        // returns.
        viewModel.captureRepository.removeProject(viewModel.state.spaceId)
        viewModel.sendAction {
            DefaultTaskFactory.create()
        }
    }
}
