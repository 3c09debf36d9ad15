package com.f101.vrlite.biz.capture.store

internal class UpdateCameraModelCoroutine(
        private val store: StoreModel,
        private val spaceId: Long,
        private val cameraModel: String
) {

    /**
     * Stores the camera model string for this space, without validating it.
     */
    suspend fun invokeSuspend() {
        store.storeManager.cameraService.setCameraModel(spaceId, cameraModel)
        return
    }
}
