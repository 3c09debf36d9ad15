/*
 * Rebuilds restore data for every stored point cloud of a project. The point cloud list and the
 * camera params path are fetched once. Then, for each point cloud, the state and pose files are
 * read as UTF-8 and parsed by StoreModel, the translation is clamped to bounds, and a
 * PointCloudRestoreInfo is added. Any Exception on the way deletes that point cloud from the store
 * and skips it, so the result holds only entries that restored fully.
 */
package com.f101.vrlite.biz.capture.store

import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PointCloudFeatureFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PointCloudPoseFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PointCloudStateFileType
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloudBoundsKt
import com.f101.vrlite.biz.depend.point_cloud.restore.PointCloudRestoreInfo
import com.f101.vrlite.common.core.util.FileUtils
import com.ss.android.agilelogger.ALog
import dev.romainguy.kotlin.math.Float3

internal suspend fun restoreCoroutine(store: StoreModel, projectId: Long): List<PointCloudRestoreInfo> {
    // Entries keep the order of pointCloudList, minus any that failed.
    val pointClouds = ArrayList<PointCloudRestoreInfo>()
    val pointCloudList = store.storeManager.pointCloudService.getPointClouds(projectId)
    // This one path is shared by every entry in the result.
    val cameraConfigFilePath = store.storeManager.cameraService.getCameraParamsPath(projectId)
    ALog.i("VrLite.capture", "StoreModel.restore() cameraConfigFilePath = $cameraConfigFilePath")
    pointCloudList.forEach({
        try {
            ALog.i("VrLite.capture", "StoreModel.restore() pointCloud = $it")
            val pointCloudId = it.pointCloudId
            ALog.i("VrLite.capture", "StoreModel.restore() pointCloudId = $pointCloudId")
            ALog.i("VrLite.capture", "StoreModel.restore() floorId = ${it.floor}")
            // Three paths are built for each point cloud. The feature file is never read here;
            // only its path is passed on.
            val stateFilePath = store.storeManager.pointCloudService.getPointCloudPath(
                projectId, pointCloudId,
                PointCloudStateFileType()
            )
            ALog.i("VrLite.capture", "StoreModel.restore() stateFilePath = $stateFilePath")
            val poseFilePath = store.storeManager.pointCloudService.getPointCloudPath(
                projectId, pointCloudId,
                PointCloudPoseFileType()
            )
            ALog.i("VrLite.capture", "StoreModel.restore() poseFilePath = $poseFilePath")
            val featureFilePath = store.storeManager.pointCloudService.getPointCloudPath(
                projectId, pointCloudId,
                PointCloudFeatureFileType()
            )
            ALog.i("VrLite.capture", "StoreModel.restore() featureFilePath = $featureFilePath")
            // A read or parse failure in either file jumps to the catch block, which deletes the
            // point cloud.
            val stateStr = FileUtils.readFile(stateFilePath, "utf-8")
            val state = store.parsePointCloudState(stateStr)
            ALog.i("VrLite.capture", "StoreModel.restore() state = $state")
            val poseStr = FileUtils.readFile(poseFilePath, "utf-8")
            val pose = store.parsePointCloudPose(poseStr)
            ALog.i("VrLite.capture", "StoreModel.restore() pose = $pose")
            // Only the translation is clamped; the rotation is passed on unchanged.
            val translation = PointCloudBoundsKt.clampToBounds(Float3(pose.translationX, pose.translationY, pose.translationZ))
            val rotation = Float3(pose.rotationX, pose.rotationY, pose.rotationZ)
            // The arguments are positional, so their order must match the PointCloudRestoreInfo
            // constructor.
            pointClouds.add(
                PointCloudRestoreInfo(
                    state.locked, pointCloudId, it.floor, cameraConfigFilePath,
                    it.panoLocalJpgPath, it.panoLocalPngPath, it.depthLocalPath, it.plyLocalPath,
                    it.previewPlyLocalPath, featureFilePath, translation, rotation
                )
            )
        } catch (t: Exception) {
            // A point cloud that cannot be restored is removed from the store.
            store.storeManager.pointCloudService.deletePointCloud(projectId, it.pointCloudId)
            // If deletePointCloud throws, that exception is not caught here and escapes the whole
            // restore.
            ALog.e("VrLite.capture", "StoreModel.restore() error: ${t.message}, ${t.stackTrace}")
        }
    })
    // The list is empty when the project has no point clouds or when every one of them failed.
    return pointClouds
}
