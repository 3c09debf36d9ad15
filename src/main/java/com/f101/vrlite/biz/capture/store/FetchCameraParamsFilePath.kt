package com.f101.vrlite.biz.capture.store

/**
 * Returns whatever cameraService.getCameraParamsPath gives for this project; the type is inferred.
 */
suspend fun StoreModel.getCameraParamsFilePath(projectId: Long) = storeManager.cameraService.getCameraParamsPath(projectId)
