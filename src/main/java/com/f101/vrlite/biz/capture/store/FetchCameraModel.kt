/*
 * Delegates the project's camera model lookup to cameraService; the return type is inferred.
 */
package com.f101.vrlite.biz.capture.store

suspend fun StoreModel.getCameraModel(projectId: Long) = storeManager.cameraService.getCameraModel(projectId)
