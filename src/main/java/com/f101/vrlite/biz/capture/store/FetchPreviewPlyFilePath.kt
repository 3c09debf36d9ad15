package com.f101.vrlite.biz.capture.store

import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PlyPreviewFileType

/**
 * Preview point-cloud path for one point cloud, chosen by PlyPreviewFileType.
 */
suspend fun StoreModel.getPreviewPlyFilePath(projectId: Long, pointCloudId: Long): String {
    return storeManager.pointCloudService.getPointCloudPath(
        projectId,
        pointCloudId,
        PlyPreviewFileType()
    )
}
