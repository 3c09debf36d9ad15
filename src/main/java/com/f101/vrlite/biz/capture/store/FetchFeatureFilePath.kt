package com.f101.vrlite.biz.capture.store

import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.FeatureFileType

/**
 * Same path lookup as the other getters, with FeatureFileType selecting the file.
 */
suspend fun StoreModel.getFeatureFilePath(projectId: Long, pointCloudId: Long): String {
    return storeManager.pointCloudService.getFilePath(
        projectId,
        pointCloudId,
        FeatureFileType()
    )
}
