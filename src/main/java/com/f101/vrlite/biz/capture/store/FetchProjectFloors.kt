package com.f101.vrlite.biz.capture.store

/**
 * The floors that hold the project's point clouds, from pointCloudService.
 */
suspend fun StoreModel.getProjectFloors(projectId: Long) =
    storeManager.pointCloudService.getFloors(projectId)
