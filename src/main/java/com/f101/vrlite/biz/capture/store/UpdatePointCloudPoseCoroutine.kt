package com.f101.vrlite.biz.capture.store

import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PoseUpdateCallback
import com.f101.vrlite.common.core.util.FileUtils2
import f.a.a.a.b_2

internal class UpdatePointCloudPoseCoroutine(
        private val store: StoreModel,
        private val spaceId: Long,
        private val floorId: Long,
        private val pose: FloatArray,
        private val topLeft: b_2,
        private val cornerTowards: b_2
) {

    suspend fun invokeSuspend(): Boolean {
        // The transform is updated before the pose file is written, so a false result from the
        // overwrite still leaves the new transform applied.
        store.storeManager.pointCloudService.updateTransform(spaceId, floorId, pose)
        return FileUtils2.overwriteString(store.storeManager.pointCloudService.getFile(spaceId, floorId, PoseUpdateCallback()), store.toPoseJson(topLeft, cornerTowards))
    }
}
