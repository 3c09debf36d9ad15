/*
 * Saves whether one point cloud is enabled to the capture store, under the project keyed by the
 * capture state's spaceCreateTime.
 */
package com.f101.vrlite.biz.capture.viewmodel

class UpdatePointCloudStateToStoreAction(
    private val viewModel: RestoreViewModel,
    private val pointCloudId: Long,
    private val enabled: Boolean
) {
    suspend fun run() {
        val projectId = viewModel.captureViewModel.state.spaceCreateTime
        viewModel.captureStore.updatePointCloudState(projectId, pointCloudId, enabled)
    }
}
