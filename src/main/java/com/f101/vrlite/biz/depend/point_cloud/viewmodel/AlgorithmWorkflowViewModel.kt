/*
 * Routes point-cloud workflow events to suspend handlers and sends each handler's result back as
 * an effect. Restoring a project works in stages. On the first restore it initializes the
 * algorithm from the first entry's image size and camera config. It then starts one async add per
 * entry and collects them in pendingRestores. Add, remove and lock calls await that list before
 * running, while unlock and viewport-pose calls do not. Successful adds and removes update the
 * pointClouds set in workflowState, and initQualityTrackViewModel must run before any unlock event
 * arrives.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.f101.vrlite.base.components.AsyncHelper
import com.f101.vrlite.biz.depend.camera.CameraViewModel
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEffect
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEvent
import com.f101.vrlite.biz.depend.point_cloud.restore.PointCloudRestoreInfo
import com.ss.android.agilelogger.ALog
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import com.f101.vrlite.biz.center.api.algorithm.odometry.OdometryResult
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * 算法工作流 ViewModel，负责点位的添加、移除、锁定、解锁与项目恢复
 */
class AlgorithmWorkflowViewModel : AlgorithmViewModel() {

    /* 点云与卡片质量跟踪相关的 ViewModel */
    internal lateinit var qualityTrackViewModel: CameraViewModel

    /* 记录项目是否已恢复 */
    @Volatile
    internal var restored = false

    /* 恢复项目的异步任务 */
    private val pendingRestores = CopyOnWriteArrayList<Deferred<Boolean>>()


    /* 设置质量跟踪 ViewModel */
    fun initQualityTrackViewModel(qualityTrackViewModel: CameraViewModel) {
        // Until this runs, handleWorkflowUnlock fails with UninitializedPropertyAccessException
        // when it reaches qualityTrackViewModel.
        this.qualityTrackViewModel = qualityTrackViewModel
    }

    /* 重置项目恢复状态 */
    fun resetRestoreState() {
        // With the flag cleared, the next restore reloads the scene size and calls initAlgorithm
        // again.
        restored = false
    }

    /* 添加点位工作流 */
    suspend fun handleWorkflowAdd(event: AlgorithmWorkflowEvent.WorkflowAdd): AlgorithmWorkflowEffect.WorkflowAddResult {
        // 等待项目恢复完成后再添加点位
        return waitForRestore { addWorkflow(event) }
    }

    /* 锁定点位工作流 */
    suspend fun handleWorkflowLock(event: AlgorithmWorkflowEvent.WorkflowLock): AlgorithmWorkflowEffect.WorkflowLockResult {
        // 等待项目恢复完成后再锁定点位
        val start = SystemClock.elapsedRealtime()
        // Timing starts before waitForRestore, so duration includes time spent waiting for pending
        // restores as well as the lock itself.
        return waitForRestore { lockWorkflow(event) }.apply { duration = SystemClock.elapsedRealtime() - start }
    }

    /* 移除点位工作流 */
    suspend fun handleWorkflowRemove(event: AlgorithmWorkflowEvent.WorkflowRemove): AlgorithmWorkflowEffect.WorkflowRemoveResult {
        // 等待项目恢复完成后再移除点位
        return waitForRestore { removeWorkflow(event) }
    }

    /* 恢复项目 */
    suspend fun handleWorkflowRestoreList(event: AlgorithmWorkflowEvent.WorkflowRestoreList): AlgorithmWorkflowEffect.WorkflowRestoreListResult {
        // 首次恢复时加载场景尺寸并初始化算法
        if (!restored) {
            // Only the first entry supplies the scene size and camera config. With an empty list,
            // init is skipped, restored stays false, and the result is true because all() over no
            // results is true.
            event.restoreInfoList.firstOrNull()?.let { info ->
                val sceneSize = loadSceneSize(info.panoJpgImagePath)
                // The flag is read again after the suspending image load, so a restore that set it
                // in the meantime skips initAlgorithm.
                if (!restored) {
                    val initResult = initAlgorithm(sceneSize.first, sceneSize.second, info.cameraConfigFilePath)
                    // The call returns before any point is added, and the flag stays false so a
                    // later restore retries init.
                    if (!initResult.successful) return AlgorithmWorkflowEffect.WorkflowRestoreListResult(false)
                    restored = true
                }
            }
        }
        ALog.d("VrLite.point-cloud", "AlgorithmWorkflowViewModel.workflowRestoreList() 项目恢复开始")
        // 并行添加所有点位
        event.restoreInfoList.forEach { info -> addPointAsync(info) }
        // 恢复锁定的点位（一次最多恢复 20 个点位）
        event.restoreInfoList.filter { info -> info.locked }
            .sortedWith(DescendingTimestampComparator<PointCloudRestoreInfo>()).take(20).forEach { info -> restorePoint(info) }
        // 等待所有添加任务并汇总结果
        val awaited = pendingRestores.toList()
        // The snapshot can include deferreds from another restore still in flight. If any await
        // throws, the removal below is skipped and the exception reaches the onError handler.
        val results = awaited.map { it.await() }
        // Entries are removed only after all of them finish, so waitForRestore callers see an
        // empty list once the work is done.
        pendingRestores.removeAll(awaited)
        // This local shadows the property, so the flag is not changed here. Locked-point launches
        // are not part of these results.
        val restored = results.all { it }
        ALog.d("VrLite.point-cloud", "AlgorithmWorkflowViewModel.workflowRestoreList() 项目恢复完成")
        return AlgorithmWorkflowEffect.WorkflowRestoreListResult(restored)
    }

    /* 解锁点位工作流 */
    suspend fun handleWorkflowUnlock(event: AlgorithmWorkflowEvent.WorkflowUnlock): AlgorithmWorkflowEffect.WorkflowUnlockResult {
        // The unlock is reported as started before the odometry check, using the index instead of
        // the id.
        qualityTrackViewModel.startUnlock(event.pointCloudIndex)
        // If the point is not in odometry, removal is skipped and the code goes straight to
        // unlockPoint.
        if (checkUnlockReady(event.pointCloudId)) {
            val result = removeOdometry(event.pointCloudId)
            if (!result.successful) {
                qualityTrackViewModel.onUnlockFailed(101, "OdometryRemovePointCloudFail")
                return AlgorithmWorkflowEffect.WorkflowUnlockResult(false, "解锁点位失败")
            }
        }
        // This is reached when the odometry removal succeeded and also when the point was never in
        // odometry.
        unlockPoint(event.pointCloudId)
        qualityTrackViewModel.onUnlockSuccess()
        return AlgorithmWorkflowEffect.WorkflowUnlockResult(true, pointCloudId = event.pointCloudId)
    }

    /* 更新当前视角姿态 */
    suspend fun handleUpdateViewportPose(event: AlgorithmWorkflowEvent.WorkflowUpdateViewportPose): AlgorithmWorkflowEffect.WorkflowUpdateViewportPoseResult {
        // 切换到算法调度器执行
        return withContext(poseEstimationDispatcher) { updateViewportPose(event) }
    }

    /* 添加点位异步任务，多个并行 */
    private suspend fun addPointAsync(info: PointCloudRestoreInfo) {
        // The matrix is built before the coroutine starts, so only pointAdd runs concurrently.
        val transformMatrix = buildTransformMatrix(info.translation, info.rotation)
        // async starts at once in viewModelScope. The Deferred is kept so later calls can wait on
        // it.
        pendingRestores.add(viewModelScope.async { pointAdd(info, transformMatrix) })
    }

    /* 等待恢复 */
    suspend fun <T> waitForRestore(block: suspend () -> T): T {
        // Only deferreds present at the snapshot are awaited, and their values are ignored. A
        // failed one throws here, so block never runs.
        return if (pendingRestores.isNotEmpty()) {
            ALog.d("VrLite.point-cloud", "AlgorithmWorkflowViewModel.waitingForRestore() 等待项目恢复完成")
            val awaited = pendingRestores.toList()
            awaited.forEach { it.await() }
            pendingRestores.removeAll(awaited)
            ALog.d("VrLite.point-cloud", "AlgorithmWorkflowViewModel.waitingForRestore() 项目已恢复，继续执行")
            block.invoke()
        } else block.invoke()
    }

    /* 恢复锁定的点位 */
    private fun restorePoint(info: PointCloudRestoreInfo) {
        val transformMatrix = buildTransformMatrix(info.translation, info.rotation)
        // This launch is not tracked in pendingRestores, so waitForRestore does not wait for
        // locked points to rejoin pose estimation.
        AsyncHelper.launch(viewModelScope, block = { restorePointBody(info, transformMatrix) })
    }

    /* 设置位姿 */
    internal fun setPoseElapsed(p: FloatArray, elapsedTime: Long) {
        // A positive elapsed time is reduced by one before scaling. For example, 5 becomes 4 and
        // stores 14.0f, while 0 stores 0f. p needs at least 14 elements.
        val pose = if (elapsedTime > 0) elapsedTime - 1 else elapsedTime
        p[13] = pose * 3.5f
    }

    /**
     * The workflowState cast below depends on this state type.
     */
    override fun createInitialState(): AlgorithmContract.AlgorithmState = AlgorithmWorkflowState()

    /**
     * A state of any other type makes this throw ClassCastException.
     */
    private val workflowState: AlgorithmWorkflowState
        get() = state as AlgorithmWorkflowState

    /**
     * The id joins pointClouds only when the add succeeds. update retries its lambda until the
     * compare-and-set wins.
     */
    private suspend fun addWorkflow(event: AlgorithmWorkflowEvent.WorkflowAdd): AlgorithmWorkflowEffect.WorkflowAddResult =
        WorkflowAddCoroutine(this, event).run().also { result ->
            if (result.successful) workflowState.pointClouds.update { it + event.pointCloudId }
        }

    /**
     * The id leaves pointClouds only when the removal succeeds.
     */
    private suspend fun removeWorkflow(event: AlgorithmWorkflowEvent.WorkflowRemove): AlgorithmWorkflowEffect.WorkflowRemoveResult =
        WorkflowRemoveCoroutine(this, event).run().also { result ->
            if (result.successful) workflowState.pointClouds.update { it - event.pointCloudId }
        }

    /**
     * This runs on poseEstimationDispatcher, because handleUpdateViewportPose switches to it.
     */
    private suspend fun updateViewportPose(event: AlgorithmWorkflowEvent.WorkflowUpdateViewportPose) =
        WorkflowUpdateViewportPoseCoroutine(this, event).run()

    /**
     * first and second are passed in that order as the first two arguments of initAlgorithm.
     */
    private suspend fun loadSceneSize(panoJpgImagePath: String): Pair<Int, Int> = getImageSize(panoJpgImagePath)

    /* 点云已加载到里程计中才需要移除 */
    private suspend fun checkUnlockReady(pointCloudId: Long): Boolean = odometryExists(pointCloudId)

    /**
     * This runs only after checkUnlockReady confirmed the point is in odometry.
     */
    private suspend fun removeOdometry(pointCloudId: Long) = odometryRemove(pointCloudId)

    /* 解锁后位姿估计里的点位回到手动重置状态 */
    private suspend fun unlockPoint(pointCloudId: Long) =
        poseEstimationUpdateOdometryState(pointCloudId, OdometryResult.HAND_RESET.state)

    /* 恢复点位：加载到里程计，已锁定的再按保存的位姿加入 */
    private suspend fun pointAdd(info: PointCloudRestoreInfo, transformMatrix: FloatArray): Boolean =
        restoreOdometryAsync(info, transformMatrix).also { added ->
            if (added) workflowState.pointClouds.update { it + info.pointCloudId }
        }

    /* 已锁定的点位按保存的位姿重新加入位姿估计 */
    private suspend fun restorePointBody(info: PointCloudRestoreInfo, transformMatrix: FloatArray): Boolean {
        // The panorama is loaded first, so it must be released by hand if the depth load fails.
        val pano = loadPanoramaImage(info.panoJpgImagePath)
        // The exception is rethrown after the release, so restorePointBody still fails.
        val depth = try {
            loadDepthImage(info.depthFilePath)
        } catch (e: Throwable) {
            releasePanoramaImage(pano)
            throw e
        }
        // Both images are released whether the add succeeds, fails or throws. restorePoint
        // discards the returned flag.
        return try {
            poseEstimationAdd(info.pointCloudId, info.floorId, pano, depth, info.featureFilePath,
                transformMatrix, OdometryResult.HAND_OPERATED.state).successful
        } finally {
            releasePanoramaImage(pano)
            releaseDepthImage(depth)
        }
    }

    /**
     * Each event runs in its own coroutine, so events can overlap. Events not listed here go to
     * the base class.
     */
    override fun handleEvent(event: AlgorithmContract.AlgorithmEvent) {
        when (event) {
            // 添加点位
            is AlgorithmWorkflowEvent.WorkflowAdd -> {
                // Each workflow result goes out as an effect.
                AsyncHelper.launch(viewModelScope,
                    block = { handleWorkflowAdd(event).let { result -> sendEffect { result } } },
                    onError = WorkflowAddErrorHandler(this)::handleError
                )
            }
            // 移除点位
            is AlgorithmWorkflowEvent.WorkflowRemove -> {
                // Removal also waits for pending restores before running.
                AsyncHelper.launch(viewModelScope,
                    block = { handleWorkflowRemove(event).let { result -> sendEffect { result } } },
                    onError = WorkflowRemoveErrorHandler(this)::handleError
                )
            }
            // 锁定点位
            is AlgorithmWorkflowEvent.WorkflowLock -> {
                // Of these error handlers, only the lock handler also receives the event.
                AsyncHelper.launch(viewModelScope,
                    block = { handleWorkflowLock(event).let { result -> sendEffect { result } } },
                    onError = WorkflowLockErrorHandler(event, this)::onError
                )
            }
            // 解锁点位
            is AlgorithmWorkflowEvent.WorkflowUnlock -> {
                // Unlock does not wait for pending restores.
                AsyncHelper.launch(viewModelScope,
                    block = { handleWorkflowUnlock(event).let { result -> sendEffect { result } } },
                    onError = WorkflowUnlockErrorHandler(this)::onError
                )
            }
            // 恢复项目
            is AlgorithmWorkflowEvent.WorkflowRestoreList -> {
                // Two restore events can run at once and share pendingRestores.
                AsyncHelper.launch(viewModelScope,
                    block = { handleWorkflowRestoreList(event).let { result -> sendEffect { result } } },
                    onError = WorkflowRestoreErrorHandler(this)::handleError
                )
            }
            // 更新当前视角姿态
            is AlgorithmWorkflowEvent.WorkflowUpdateViewportPose -> {
                // The pose update does not wait for pending restores.
                AsyncHelper.launch(viewModelScope,
                    block = { handleUpdateViewportPose(event).let { result -> sendEffect { result } } },
                    onError = WorkflowUpdateViewportPoseErrorHandler(this)::handleError
                )
            }
            else -> super.handleEvent(event)
        }
    }
}
