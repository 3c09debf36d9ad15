/*
 * Removes a remote space by its string id through the store's space service.
 */
package com.f101.vrlite.biz.capture.store

internal suspend fun removeRemoteProjectCoroutine(store: StoreModel, remoteId: String) {
    store.storeManager.spaceService.removeRemoteSpace(remoteId)
}
