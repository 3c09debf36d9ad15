/*
 * Marks whether a floor's point cloud is being updated by overwriting its state file with the
 * store's JSON. Unlike its siblings, this method is not suspend.
 */
package com.f101.vrlite.biz.capture.store

import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PointCloudStateFileType
import com.f101.vrlite.common.core.util.FileUtils

internal class UpdatePointCloudStateCoroutine(
        private val store: StoreModel,
        private val spaceId: Long,
        private val floorId: Long,
        private val isUpdating: Boolean
) {

    fun invokeSuspend(): Boolean {
        return FileUtils.overwriteString(store.storeManager.pointCloudService.getPointCloudPath(spaceId, floorId, PointCloudStateFileType()), store.toStateJson(isUpdating))
    }
}
