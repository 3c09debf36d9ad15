/*
 * Stores a point cloud under the capture keyed by spaceCreateTime, then refreshes that capture's
 * camera model.
 */
package com.f101.vrlite.biz.capture.viewmodel

suspend fun RestoreViewModel.addPointCloudToStore(imageGenId: Long, pointCloudId: Long) {
    val captureId = captureViewModel.state.spaceCreateTime
    captureStore.addPointCloud(captureId, imageGenId, pointCloudId)
    updateCameraModel(captureId)
}
