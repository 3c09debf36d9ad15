/*
 * Defines the state, events and effects of the point-cloud workflow as subclasses of the general
 * algorithm contract. The state is a flow of point-cloud ids. Each event carries the inputs of one
 * step, and each result effect reports successful, plus an error message and the pose found where
 * they apply. The start effects carry no data and are singletons, so every emission of one is the
 * same object.
 */
package com.f101.vrlite.biz.depend.point_cloud.contract

import com.f101.vrlite.biz.depend.point_cloud.restore.PointCloudRestoreInfo
import com.f101.vrlite.biz.depend.point_cloud.trace.CaptureTraceRecorder
import dev.romainguy.kotlin.math.Float3
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Contract of the algorithm workflow: one event per user step on a viewpoint (add, lock, unlock,
 * remove), the project restore and the viewport poses from floor alignment; one result effect per
 * event, and the start effects the add step emits as it goes.
 */
interface AlgorithmWorkflowContract {

    /** pointClouds holds the ids of the point clouds the workflow has added and not removed. */
    class AlgorithmWorkflowState(
        val pointClouds: MutableStateFlow<List<Long>> = MutableStateFlow(emptyList())
    ) : AlgorithmContract.AlgorithmState()

    /**
     * The events are sealed, so a when over them can cover every case without an else branch.
     */
    sealed class AlgorithmWorkflowEvent : AlgorithmContract.AlgorithmEvent() {
        /** The arguments go by position (capture's AddPointCloudForShootAction): keep the order. */
        data class WorkflowAdd(
            val spaceCreateTime: Long,
            val pointCloudId: Long,
            val floorId: Long,
            val panoramaJpgImagePath: String,
            val cameraConfigFilePath: String,
            val plyFilePath: String,
            val previewPlyFilePath: String,
            val depthImagePath: String,
            val featureFilePath: String,
            val bizTrack: CaptureTraceRecorder? = null
        ) : AlgorithmWorkflowEvent()

        /**
         * Unlike its siblings this is a plain class, so two locks are equal only if they are the
         * same object. In lockWorkflow, manualAlign true uses transformArray as given, and
         * firstPointCloud true releases and recreates the odometry instance before estimating.
         */
        class WorkflowLock(
            val pointCloudId: Long,
            val pointCloudIndex: Int,
            val floorId: Long,
            val manualAlign: Boolean,
            val firstPointCloud: Boolean,
            val transformArray: FloatArray,
            val plyFilePath: String,
            val panoramaJpgImagePath: String,
            val depthImagePath: String,
            val featureFilePath: String
        ) : AlgorithmWorkflowEvent()

        data class WorkflowUnlock(val pointCloudId: Long, val pointCloudIndex: Int) : AlgorithmWorkflowEvent()

        data class WorkflowRemove(val pointCloudId: Long) : AlgorithmWorkflowEvent()

        data class WorkflowRestoreList(val restoreInfoList: List<PointCloudRestoreInfo>) : AlgorithmWorkflowEvent()

        /** Column-major 4x4 viewport pose per point cloud id. */
        data class WorkflowUpdateViewportPose(val idPoseMap: Map<Long, FloatArray>) : AlgorithmWorkflowEvent()
    }

    /**
     * The start effects only mark that a stage of the add step has begun. Being objects, they can
     * be matched by identity.
     */
    sealed class AlgorithmWorkflowEffect : AlgorithmContract.AlgorithmEffect() {
        object InitStart : AlgorithmWorkflowEffect()
        object PanoDepthStart : AlgorithmWorkflowEffect()
        object OdometryGenerateStart : AlgorithmWorkflowEffect()
        object OdometryLoadStart : AlgorithmWorkflowEffect()
        object PoseEstimationAddEstimateStart : AlgorithmWorkflowEffect()
        object OdometryAddEstimateStart : AlgorithmWorkflowEffect()

        /**
         * The defaults describe a failure, so a failed add needs only successful and errorMessage.
         * Translation and rotation stay zero vectors and previewPlyFilePath stays null unless set.
         */
        data class WorkflowAddResult(
            val successful: Boolean,
            val errorMessage: String = "",
            val alignSuccessful: Boolean = false,
            val pointCloudId: Long = 0L,
            val floorId: Long = 0L,
            val previewPlyFilePath: String? = null,
            val outTranslation: Float3 = Float3(),
            val outRotation: Float3 = Float3()
        ) : AlgorithmWorkflowEffect()

        /**
         * duration is the only var among these results, so it can be set after the result is
         * built. lockWorkflow leaves outTranslation and outRotation at zero on the manual path. A
         * failed odometry estimate gives successful true with alignSuccessful false.
         */
        data class WorkflowLockResult(
            val successful: Boolean,
            val errorMessage: String = "",
            val alignSuccessful: Boolean = false,
            val pointCloudId: Long = 0L,
            val manualAlign: Boolean = false,
            val outTranslation: Float3 = Float3(),
            val outRotation: Float3 = Float3(),
            var duration: Long = 0L
        ) : AlgorithmWorkflowEffect()

        data class WorkflowUnlockResult(
            val successful: Boolean,
            val errorMessage: String = "",
            val pointCloudId: Long = 0L
        ) : AlgorithmWorkflowEffect()

        data class WorkflowRemoveResult(
            val successful: Boolean,
            val errorMessage: String = "",
            val pointCloudId: Long = 0L
        ) : AlgorithmWorkflowEffect()

        /**
         * The restore and viewport-pose results carry only a flag, with no error message or id.
         */
        data class WorkflowRestoreListResult(val successful: Boolean) : AlgorithmWorkflowEffect()

        data class WorkflowUpdateViewportPoseResult(val successful: Boolean) : AlgorithmWorkflowEffect()
    }
}
