package com.f101.vrlite.biz.capture.store

import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PointCloudFeatureFileType

/**
 * Same path lookup as the other getters, with PointCloudFeatureFileType selecting the file.
 */
suspend fun StoreModel.getFeatureFilePath(projectId: Long, pointCloudId: Long): String {
    return storeManager.pointCloudService.getPointCloudPath(
        projectId,
        pointCloudId,
        PointCloudFeatureFileType()
    )
}
