package com.f101.vrlite.biz.capture.store

/**
 * Floors are taken to be the project's point-cloud ids from pointCloudService.
 */
suspend fun StoreModel.getProjectFloors(projectId: Long) =
    storeManager.pointCloudService.getPointCloudIds(projectId)
