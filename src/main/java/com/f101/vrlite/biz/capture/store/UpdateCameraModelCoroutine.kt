package com.f101.vrlite.biz.capture.store

internal class UpdateCameraModelCoroutine(
        private val store: StoreModel,
        private val spaceId: Long,
        private val cameraModel: String
) {

    /**
     * Stores the camera model string as this space's camera parameters, without validating it.
     */
    suspend fun invokeSuspend() {
        store.storeManager.cameraService.setCameraParams(spaceId, cameraModel)
        return
    }
}
