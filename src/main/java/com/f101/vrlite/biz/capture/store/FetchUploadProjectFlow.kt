/*
 * Upload progress comes from storePlugin's uploadService, not from storeManager like the other
 * getters.
 */
package com.f101.vrlite.biz.capture.store

suspend fun StoreModel.getUploadProjectFlow(projectId: Long) =
    storePlugin.uploadService.observeUploadProgress(projectId)
