/*
 * Applies a new transform to one floor's point cloud. It then rewrites that floor's pose file with
 * JSON built from the top-left and corner-direction vectors.
 */
package com.f101.vrlite.biz.capture.store

import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PointCloudPoseFileType
import com.f101.vrlite.common.core.util.FileUtils
import dev.romainguy.kotlin.math.Float3

internal class UpdatePointCloudPoseCoroutine(
        private val store: StoreModel,
        private val spaceId: Long,
        private val floorId: Long,
        private val pose: FloatArray,
        private val topLeft: Float3,
        private val cornerTowards: Float3
) {

    suspend fun invokeSuspend(): Boolean {
        store.storeManager.pointCloudService.updateTransform(spaceId, floorId, pose)
        // The result is the file overwrite's flag only, so it says nothing about whether the
        // transform update above took effect.
        return FileUtils.overwriteString(store.storeManager.pointCloudService.getPointCloudPath(spaceId, floorId, PointCloudPoseFileType()), store.toPoseJson(topLeft, cornerTowards))
    }
}
