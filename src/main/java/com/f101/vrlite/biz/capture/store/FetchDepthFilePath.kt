/*
 * Resolves one point cloud's path through pointCloudService, with DepthFileType selecting which
 * file is returned.
 */
package com.f101.vrlite.biz.capture.store

import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.DepthFileType

suspend fun StoreModel.getDepthFilePath(projectId: Long, pointCloudId: Long): String {
    return storeManager.pointCloudService.getPointCloudPath(
        projectId,
        pointCloudId,
        DepthFileType()
    )
}
