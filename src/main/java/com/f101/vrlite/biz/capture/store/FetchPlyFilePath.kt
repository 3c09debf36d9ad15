package com.f101.vrlite.biz.capture.store

import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PlyFileType

/**
 * Path selected by PlyFileType for this point cloud in this project.
 */
suspend fun StoreModel.getPlyFilePath(projectId: Long, pointCloudId: Long): String {
    return storeManager.pointCloudService.getPointCloudPath(
        projectId,
        pointCloudId,
        PlyFileType()
    )
}
