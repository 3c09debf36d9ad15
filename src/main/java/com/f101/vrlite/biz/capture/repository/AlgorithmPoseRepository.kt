package com.f101.vrlite.biz.capture.repository

import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.common.services.ServiceLocator

/**
 * Poses the alignment gives point clouds, written to the store so a reopened project puts the
 * clouds back where they were aligned.
 */
class AlgorithmPoseRepository {

    private val storeManager: IVRStoreManager by lazy { ServiceLocator.get(IVRStoreManager::class.java) }

    /** Stores the cloud's 4x4 transform (column-major) under its space and id. */
    suspend fun updatePose(spaceCreateTime: Long, pointCloudId: Long, transform: FloatArray) {
        storeManager.pointCloudService.updateTransform(spaceCreateTime, pointCloudId, transform)
    }
}
