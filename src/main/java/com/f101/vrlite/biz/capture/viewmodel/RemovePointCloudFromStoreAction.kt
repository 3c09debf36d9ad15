/*
 * Deletes one point cloud from the capture store under the project keyed by the capture state's
 * spaceCreateTime.
 */
package com.f101.vrlite.biz.capture.viewmodel

class RemovePointCloudFromStoreAction(
    private val viewModel: RestoreViewModel,
    private val pointCloudId: Long
) {
    suspend fun run() {
        val projectId = viewModel.captureViewModel.state.spaceCreateTime
        viewModel.captureStore.removePointCloud(projectId, pointCloudId)
    }
}
