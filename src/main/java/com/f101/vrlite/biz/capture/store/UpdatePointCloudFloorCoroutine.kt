/*
 * Records which floor a space's point cloud belongs to by passing both ids to the store manager's
 * point-cloud service.
 */
package com.f101.vrlite.biz.capture.store

internal class UpdatePointCloudFloorCoroutine(
        private val store: StoreModel,
        private val spaceId: Long,
        private val floorId: Long
) {

    /**
     * Sets the floor of the point cloud.
     */
    suspend fun invokeSuspend() {
        store.storeManager.pointCloudService.setFloor(spaceId, floorId)
        return
    }
}
