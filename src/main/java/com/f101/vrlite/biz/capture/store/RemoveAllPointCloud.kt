package com.f101.vrlite.biz.capture.store

/**
 * Handles the whole project with one removeAllPointClouds call, with no per-id deletes.
 */
suspend fun StoreModel.removeAllPointCloud(projectId: Long) {
    storeManager.pointCloudService.removeAllPointClouds(projectId)
}
