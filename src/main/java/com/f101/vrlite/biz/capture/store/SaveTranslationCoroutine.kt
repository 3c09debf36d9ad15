/*
 * Saves a space's x/y translation through the store manager's extra-info service, and returns once
 * that suspend call completes.
 */
package com.f101.vrlite.biz.capture.store

internal class SaveTranslationCoroutine(
        private val store: StoreModel,
        private val spaceId: Long,
        private val translationX: Float,
        private val translationY: Float
) {

    suspend fun invokeSuspend() {
        store.storeManager.extraInfoService.updatePosition(spaceId, translationX, translationY)
        return
    }
}
