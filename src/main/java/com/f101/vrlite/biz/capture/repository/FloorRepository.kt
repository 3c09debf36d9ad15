package com.f101.vrlite.biz.capture.repository

import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.common.services.ServiceLocator

/**
 * Floors of a project as the store keeps them: every floor that holds at least one point cloud.
 */
class FloorRepository {

    private val storeManager: IVRStoreManager by lazy { ServiceLocator.get(IVRStoreManager::class.java) }

    /** The floors of the project's point clouds (the store's floor query). */
    suspend fun getFloors(spaceCreateTime: Long): List<Long> =
        storeManager.pointCloudService.getFloors(spaceCreateTime)
}
