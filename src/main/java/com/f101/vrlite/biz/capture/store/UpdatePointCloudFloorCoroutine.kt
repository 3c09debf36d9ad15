package com.f101.vrlite.biz.capture.store

internal class UpdatePointCloudFloorCoroutine(
        private val store: StoreModel,
        private val spaceId: Long,
        private val floorId: Long
) {

    /**
     * Confirms the point cloud for this floor of the space.
     */
    suspend fun invokeSuspend() {
        store.storeManager.pointCloudService.confirmPointCloud(spaceId, floorId)
        return
    }
}
