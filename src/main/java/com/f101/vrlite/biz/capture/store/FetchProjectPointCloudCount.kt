/*
 * Returns pointCloudService's point cloud count for the project, with no adjustment.
 */
package com.f101.vrlite.biz.capture.store

suspend fun StoreModel.getProjectPointCloudCount(projectId: Long): Int {
    return storeManager.pointCloudService.getPointCloudCount(projectId)
}
