package com.f101.vrlite.biz.capture.store

import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PreviewPlyFileType

/**
 * Preview point-cloud path for one point cloud, chosen by PreviewPlyFileType.
 */
suspend fun StoreModel.getPreviewPlyFilePath(projectId: Long, pointCloudId: Long): String {
    return storeManager.pointCloudService.getFilePath(
        projectId,
        pointCloudId,
        PreviewPlyFileType()
    )
}
