/*
 * Deletes one point cloud by id within its project through pointCloudService.deletePointCloud.
 */
package com.f101.vrlite.biz.capture.store

suspend fun StoreModel.removePointCloud(projectId: Long, pointCloudId: Long) {
    storeManager.pointCloudService.deletePointCloud(
        projectId,
        pointCloudId
    )
}
