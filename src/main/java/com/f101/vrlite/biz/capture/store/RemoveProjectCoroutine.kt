/*
 * Deletes a local project's space by its numeric id through the store's space service.
 */
package com.f101.vrlite.biz.capture.store

internal suspend fun removeProjectCoroutine(store: StoreModel, projectId: Long) {
    store.storeManager.spaceService.deleteSpace(projectId)
}
