/*
 * Wraps the project store so capture code can read and write projects and point clouds from
 * coroutines, always moving the work onto one shared background thread. Each suspend method
 * switches to that dispatcher, calls a service on the lazily obtained store manager or store
 * plugin, and returns the service's result. Because the dispatcher has a single thread, store
 * calls from every instance run one at a time in the order they reach it. The JSON helpers read
 * and write the small lock-state and pose files that sit beside each point cloud.
 */
package com.f101.vrlite.biz.capture.store

import com.f101.vrlite.biz.capture.bean.PersistentPointCloudPose
import com.f101.vrlite.biz.capture.bean.PersistentPointCloudState
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStorePlugin
import com.f101.vrlite.biz.center.api.vrstoremanager.api.plugin.ProjectProcessor
import com.f101.vrlite.biz.center.api.vrstoremanager.model.ProjectInfo
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem
import com.f101.vrlite.biz.depend.point_cloud.restore.PointCloudRestoreInfo
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.DepthFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PanoFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PlyPreviewFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PointCloudFeatureFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PlyFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PointCloudPoseFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PointCloudStateFileType
import com.f101.vrlite.common.core.json.JsonUtils
import com.f101.vrlite.common.core.util.FileUtils
import com.ss.android.agilelogger.ALog
import dev.romainguy.kotlin.math.Float3 as Vector3
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class StoreModel {

    companion object {
        /**
         * Kept in the companion, so all StoreModel instances share this one executor; the single
         * thread serialises every store call, and naming it makes that work easy to find in thread
         * dumps.
         */
        private val scope =
            Executors.newSingleThreadExecutor { runnable ->
                Thread(runnable).apply {
                    name = "store-dispatcher"
                }
            }.asCoroutineDispatcher()
    }

    /**
     * Fetched from the provider on first access and reused afterwards; Kotlin's default lazy is
     * synchronized, so concurrent first calls still invoke the provider once.
     */
    internal val storeManager: IVRStoreManager by lazy {
        StoreManagerProvider.INSTANCE.invoke()
    }

    /**
     * Used only for upload work, while storeManager serves everything else in this class.
     */
    internal val storePlugin: IVRStorePlugin by lazy {
        StorePluginProvider.INSTANCE.invoke()
    }

    /**
     * Reading counterpart of toStateJson; the same Gson setup from JsonUtils handles both
     * directions.
     */
    internal fun parsePointCloudState(state: String): PersistentPointCloudState {
        return JsonUtils.instance.fromJson(state, PersistentPointCloudState::class.java)
    }

    /**
     * Reading counterpart of toPoseJson, fed the text of a pose file.
     */
    internal fun parsePointCloudPose(state: String): PersistentPointCloudPose {
        return JsonUtils.instance.fromJson(state, PersistentPointCloudPose::class.java)
    }

    /**
     * Flattens the two vectors in a fixed order, translation x, y, z then rotation x, y, z; for
     * example translation (1, 2, 3) and rotation (0, 90, 0) become PersistentPointCloudPose(1, 2,
     * 3, 0, 90, 0).
     */
    internal fun toPoseJson(translation: Vector3, rotation: Vector3): String {
        val pose = PersistentPointCloudPose(
            translation.x,
            translation.y,
            translation.z,
            rotation.x,
            rotation.y,
            rotation.z
        )
        return JsonUtils.instance.gson.toJson(pose)
    }

    internal fun toStateJson(locked: Boolean): String {
        // Wraps the single flag in PersistentPointCloudState, which parsePointCloudState reads
        // back.
        return JsonUtils.instance.gson.toJson(PersistentPointCloudState(locked))
    }

    /**
     * Saves the point cloud offsets of a project.
     */
    suspend fun updateCloudOffset(spaceId: Long, offsetX: Float, offsetY: Float) {
        // Unlike the other writers, this one takes a space id rather than a creation time and goes
        // through the extra-info service.
        withContext(scope) {
            storeManager.extraInfoService.updatePosition(spaceId, offsetX, offsetY)
        }
    }

    /**
     * Adds a point cloud on the given floor to the project.
     */
    suspend fun addPointCloud(
        spaceCreateTime: Long,
        pointCloudId: Long,
        floor: Long
    ) {
        // The entry log and parameter logs come before the store call; the closing "returned" line
        // appears only if the call finishes without throwing, so a missing line marks a failure.
        ALog.i("VrLite.capture", "StoreModel.addPointCloud()")
        ALog.i("VrLite.capture", "StoreModel.addPointCloud() spaceCreateTime = $spaceCreateTime")
        ALog.i("VrLite.capture", "StoreModel.addPointCloud() pointCloudId = $pointCloudId")
        ALog.i("VrLite.capture", "StoreModel.addPointCloud() floor = $floor")
        withContext(scope) {
            storeManager.pointCloudService.addPointCloud(spaceCreateTime, pointCloudId, floor)
        }
        ALog.i("VrLite.capture", "StoreModel.addPointCloud() returned")
    }

    /**
     * The path getters differ only in the file-type object passed; the first argument sits where
     * the write methods pass spaceCreateTime.
     */
    suspend fun getPanoPath(projectId: Long, pointCloudId: Long): String = withContext(scope) {
        storeManager.pointCloudService.getPointCloudPath(projectId, pointCloudId, PanoFileType())
    }

    /**
     * Update the persistent lock state of a point cloud.
     */
    suspend fun updatePointCloudState(
        spaceCreateTime: Long,
        pointCloudId: Long,
        locked: Boolean
    ) {
        ALog.i("VrLite.capture", "StoreModel.updatePointCloudState()")
        ALog.i("VrLite.capture", "StoreModel.updatePointCloudState() spaceCreateTime = $spaceCreateTime")
        ALog.i("VrLite.capture", "StoreModel.updatePointCloudState() pointCloudId = $pointCloudId")
        ALog.i("VrLite.capture", "StoreModel.updatePointCloudState() locked = $locked")
        withContext(scope) {
            // The state file's path comes from the store, and the whole file is replaced with
            // fresh JSON, so no earlier content survives.
            FileUtils.overwriteString(
                storeManager.pointCloudService.getPointCloudPath(spaceCreateTime, pointCloudId, PointCloudStateFileType()),
                toStateJson(locked)
            )
        }
        ALog.i("VrLite.capture", "StoreModel.updatePointCloudState() returned")
    }

    /**
     * Update the pose and transform data for a saved point cloud.
     */
    suspend fun updatePointCloudPose(
        spaceCreateTime: Long,
        pointCloudId: Long,
        matArray: FloatArray,
        translation: Vector3,
        rotation: Vector3
    ) {
        ALog.i("VrLite.capture", "StoreModel.updatePointCloudPose()")
        ALog.i("VrLite.capture", "StoreModel.updatePointCloudPose() spaceCreateTime = $spaceCreateTime")
        ALog.i("VrLite.capture", "StoreModel.updatePointCloudPose() pointCloudId = $pointCloudId")
        ALog.i("VrLite.capture", "StoreModel.updatePointCloudPose() transformArray = ${matArray.contentToString()}")
        ALog.i("VrLite.capture", "StoreModel.updatePointCloudPose() translation = $translation")
        ALog.i("VrLite.capture", "StoreModel.updatePointCloudPose() rotation = $rotation")
        withContext(scope) {
            // Both writes share one withContext block, so no other store call runs between them on
            // the single thread; if updateTransform throws, the pose file is left unchanged.
            storeManager.pointCloudService.updateTransform(spaceCreateTime, pointCloudId, matArray)
            FileUtils.overwriteString(
                storeManager.pointCloudService.getPointCloudPath(spaceCreateTime, pointCloudId, PointCloudPoseFileType()),
                toPoseJson(translation, rotation)
            )
        }
        ALog.i("VrLite.capture", "StoreModel.updatePointCloudPose() returned")
    }

    /**
     * Start uploading the project.
     */
    suspend fun uploadProject(spaceCreateTime: Long, processor: ProjectProcessor) {
        ALog.i("VrLite.capture", "StoreModel.uploadProject()")
        ALog.i("VrLite.capture", "StoreModel.uploadProject() spaceCreateTime = $spaceCreateTime")
        withContext(scope) {
            // Only the start call runs on the store thread; progress is read later through
            // getUploadProjectFlow.
            storePlugin.uploadService.startUpload(spaceCreateTime, processor)
        }
        ALog.i("VrLite.capture", "StoreModel.uploadProject() returned")
    }

    suspend fun getCameraParamsPath(projectId: Long): String = withContext(scope) {
        // Returns the stored path as given; the file is not opened here.
        storeManager.cameraService.getCameraParamsPath(projectId)
    }

    /**
     * Records the model of the camera the project is shot with.
     */
    suspend fun updateCameraModel(spaceCreateTime: Long, cameraModel: String) {
        withContext(scope) {
            // Written under the project's creation time, while getCameraModel reads with a
            // projectId.
            storeManager.cameraService.setCameraModel(spaceCreateTime, cameraModel)
        }
    }

    /**
     * Remove a remote project.
     */
    suspend fun removeRemoteProject(spaceId: String) {
        ALog.i("VrLite.capture", "StoreModel.removeRemoteProject()")
        ALog.i("VrLite.capture", "StoreModel.removeRemoteProject() spaceId = $spaceId")
        withContext(scope) {
            // The space service removes a remote space under this name.
            storeManager.spaceService.removeRemoteSpace(spaceId)
        }
        ALog.i("VrLite.capture", "StoreModel.removeRemoteProject() returned")
    }

    suspend fun getDepthPath(projectId: Long, pointCloudId: Long): String = withContext(scope) {
        // Same lookup as getPanoPath with the depth file type.
        storeManager.pointCloudService.getPointCloudPath(projectId, pointCloudId, DepthFileType())
    }

    suspend fun getCameraModel(projectId: Long): String = withContext(scope) {
        storeManager.cameraService.getCameraModel(projectId)
    }

    suspend fun getPlyPath(projectId: Long, pointCloudId: Long): String =
        withContext(scope) {
            // Same lookup with the full PLY file type; getPreviewPlyPath asks for the preview
            // variant.
            storeManager.pointCloudService.getPointCloudPath(projectId, pointCloudId, PlyFileType())
        }

    /**
     * Remove all point clouds from a project.
     */
    suspend fun removeAllPointCloud(spaceCreateTime: Long) {
        ALog.i("VrLite.capture", "StoreModel.removeAllPointCloud()")
        ALog.i("VrLite.capture", "StoreModel.removeAllPointCloud() spaceCreateTime = $spaceCreateTime")
        withContext(scope) {
            // Removes every point cloud of the project in one service call, unlike
            // removePointCloud, which drops a single one.
            storeManager.pointCloudService.removeAllPointClouds(spaceCreateTime)
        }
        ALog.i("VrLite.capture", "StoreModel.removeAllPointCloud() returned")
    }

    suspend fun getPreviewPlyPath(projectId: Long, pointCloudId: Long): String =
        withContext(scope) {
            // Preview counterpart of getPlyPath.
            storeManager.pointCloudService.getPointCloudPath(projectId, pointCloudId, PlyPreviewFileType())
        }

    /**
     * Fetch the number of point clouds in a project.
     */
    suspend fun getPointCloudCount(projectId: Long): Int = withContext(scope) {
        // The count comes straight from the service and is not derived from getFloors.
        storeManager.pointCloudService.getPointCloudCount(projectId)
    }

    suspend fun getFeaturePath(projectId: Long, pointCloudId: Long): String =
        withContext(scope) {
            // Same lookup with the point cloud feature file type.
            storeManager.pointCloudService.getPointCloudPath(projectId, pointCloudId, PointCloudFeatureFileType())
        }

    suspend fun getFloors(projectId: Long): List<Long> = withContext(scope) {
        // The list comes from the service unchanged, with no sorting or de-duplication here.
        storeManager.pointCloudService.getFloors(projectId)
    }

    /**
     * Delete a single point cloud.
     */
    suspend fun removePointCloud(spaceCreateTime: Long, pointCloudId: Long) {
        ALog.i("VrLite.capture", "StoreModel.removePointCloud()")
        ALog.i("VrLite.capture", "StoreModel.removePointCloud() spaceCreateTime = $spaceCreateTime")
        ALog.i("VrLite.capture", "StoreModel.removePointCloud() pointCloudId = $pointCloudId")
        withContext(scope) {
            storeManager.pointCloudService.deletePointCloud(spaceCreateTime, pointCloudId)
        }
        ALog.i("VrLite.capture", "StoreModel.removePointCloud() returned")
    }

    /**
     * Restore the stored point clouds of a project.
     */
    suspend fun restore(spaceCreateTime: Long): List<PointCloudRestoreInfo> {
        ALog.i("VrLite.capture", "StoreModel.restore()")
        ALog.i("VrLite.capture", "StoreModel.restore() spaceCreateTime = $spaceCreateTime")
        return withContext(scope) {
            // restoreCoroutine runs on the store thread and receives this instance, so it can use
            // the internal services and JSON helpers above.
            restoreCoroutine(this@StoreModel, spaceCreateTime)
        }
    }

    suspend fun setFloor(
        pointCloudId: Long,
        floor: Long
    ) {
        withContext(scope) {
            // Only the point cloud id is passed, with no project key, unlike addPointCloud, which
            // sets the floor together with the project.
            storeManager.pointCloudService.setFloor(pointCloudId, floor)
        }
    }

    /**
     * Delete the specified project.
     */
    suspend fun removeProject(spaceCreateTime: Long) {
        ALog.i("VrLite.capture", "StoreModel.removeProject()")
        ALog.i("VrLite.capture", "StoreModel.removeProject() spaceCreateTime = $spaceCreateTime")
        withContext(scope) {
            // Deletes the local space by creation time, whereas removeRemoteProject works by a
            // string space id.
            storeManager.spaceService.deleteSpace(spaceCreateTime)
        }
        ALog.i("VrLite.capture", "StoreModel.removeProject() returned")
    }

    /**
     * Returns a flow of upload progress for the project.
     */
    suspend fun getUploadProjectFlow(spaceCreateTime: Long): Flow<UploadItem> {
        ALog.i("VrLite.capture", "StoreModel.getUploadProjectFlow()")
        ALog.i("VrLite.capture", "StoreModel.getUploadProjectFlow() spaceCreateTime = $spaceCreateTime")
        // Only building the Flow happens on the store thread; collecting it runs in the
        // collector's context unless the flow switches context itself.
        val retval = withContext(scope) {
            storePlugin.uploadService.observeUploadProgress(spaceCreateTime)
        }
        ALog.i("VrLite.capture", "StoreModel.getUploadProjectFlow() returned")
        return retval
    }

    /**
     * Returns a flow of status updates for the project.
     */
    suspend fun getProjectStatusFlow(spaceCreateTime: Long): Flow<SpaceWorkStatus> {
        ALog.i("VrLite.capture", "StoreModel.getProjectStatusFlow()")
        ALog.i("VrLite.capture", "StoreModel.getProjectStatusFlow() spaceCreateTime = $spaceCreateTime")
        // As with the upload flow, only obtaining the status Flow happens on the store thread.
        val retval = withContext(scope) {
            storeManager.spaceService.observeProjectStatus(spaceCreateTime)
        }
        ALog.i("VrLite.capture", "StoreModel.getProjectStatusFlow() returned")
        return retval
    }

    /**
     * Returns basic information about the project.
     */
    suspend fun getProjectDetail(projectId: Long): ProjectInfo? = withContext(scope) {
        // Returns the service's ProjectInfo directly (null for a project with no stored info),
        // where the other getters return a file path or the camera model string.
        storeManager.extraInfoService.getProjectInfo(projectId)
    }
}
