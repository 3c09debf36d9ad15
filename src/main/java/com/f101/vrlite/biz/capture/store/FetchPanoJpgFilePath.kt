/*
 * Returns the path pointCloudService gives for this point cloud when PanoFileType selects the
 * file.
 */
package com.f101.vrlite.biz.capture.store

import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PanoFileType

suspend fun StoreModel.getPanoJpgFilePath(projectId: Long, pointCloudId: Long): String {
    return storeManager.pointCloudService.getPointCloudPath(
        projectId,
        pointCloudId,
        PanoFileType()
    )
}
