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
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

/**
 * 算法工作流 ViewModel，负责点位的添加、移除、锁定、解锁与项目恢复
 */
class AlgorithmWorkflowViewModel : AlgorithmViewModel() {

    /* 点云与卡片质量跟踪相关的 ViewModel */
    private lateinit var qualityTrackViewModel: CameraViewModel

    /* 记录项目是否已恢复 */
    @Volatile
    private var restored = false

    /* 恢复项目的异步任务 */
    private val pendingRestores = CopyOnWriteArrayList<Deferred<Boolean>>()

    /* 相关事件的接收器 */
    private val eventChannel2: Channel<Any> = Channel(1)

    /* 设置质量跟踪 ViewModel */
    fun initQualityTrackViewModel(qualityTrackViewModel: CameraViewModel) {
        this.qualityTrackViewModel = qualityTrackViewModel
    }

    /* 重置项目恢复状态 */
    fun getAlgorithmService() {
        // Clearing the flag makes the next restore list initialise the algorithm again.
        restored = false
    }

    /* 添加点位工作流 */
    private suspend fun handleWorkflowAdd(event: AlgorithmWorkflowEvent.WorkflowAdd): AlgorithmWorkflowEffect.WorkflowAddResult {
        // 等待项目恢复完成后再添加点位
        return waitForRestore { addWorkflow(event) }
    }

    /* 锁定点位工作流 */
    private suspend fun handleWorkflowLock(event: AlgorithmWorkflowEvent.WorkflowLock): AlgorithmWorkflowEffect.WorkflowLockResult {
        // 等待项目恢复完成后再锁定点位
        val start = SystemClock.elapsedRealtime()
        // The duration includes the time spent waiting for pending restores as well as the lock
        // itself.
        return waitForRestore { lockWorkflow(event) }.apply { setDuration(SystemClock.elapsedRealtime() - start) }
    }

    /* 移除点位工作流 */
    private suspend fun handleWorkflowRemove(event: AlgorithmWorkflowEvent.WorkflowRemove): AlgorithmWorkflowEffect.WorkflowRemoveResult {
        // 等待项目恢复完成后再移除点位
        return waitForRestore { removeWorkflow(event) }
    }

    /* 恢复项目 */
    private suspend fun handleWorkflowRestoreList(event: AlgorithmWorkflowEvent.WorkflowRestoreList): AlgorithmWorkflowEffect.WorkflowRestoreListResult {
        // 首次恢复时加载场景尺寸并初始化算法
        if (!restored) {
            // The first entry alone sets the scene size and camera config. An empty list skips
            // initialisation.
            event.restoreInfoList.firstOrNull()?.let { info ->
                val sceneSize = loadSceneSize(info.panoJpgImagePath)
                // Checked again after the scene size loads, so a restore that finished in the
                // meantime does not initialise the algorithm a second time.
                if (!restored) {
                    val initResult = initAlgorithm(sceneSize.first, sceneSize.second, info.cameraConfigFilePath)
                    // Returns before any point is added. The field stays false, so the next
                    // restore list retries initialisation.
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
            .sortedWith(PointDistanceComparator()).take(20).forEach { info -> restorePoint(info) }
        // 等待所有添加任务并汇总结果
        val results = pendingRestores.map { it.await() }
        // This local shadows the field. It only reports whether every add succeeded and leaves the
        // field unchanged. With no tasks, all() is true.
        val restored = results.all { it }
        ALog.d("VrLite.point-cloud", "AlgorithmWorkflowViewModel.workflowRestoreList() 项目恢复完成")
        return AlgorithmWorkflowEffect.WorkflowRestoreListResult(restored)
    }

    /* 解锁点位工作流 */
    private suspend fun handleWorkflowUnlock(event: AlgorithmWorkflowEvent.WorkflowUnlock): AlgorithmWorkflowEffect.WorkflowUnlockResult {
        qualityTrackViewModel.startUnlockForClick(event.pointCloudIndex)
        // When not ready, odometry removal is skipped and the unlock still goes ahead.
        if (checkUnlockReady(event.pointCloudId)) {
            val result = removeOdometry(event.pointCloudId)
            if (!result.successful) {
                qualityTrackViewModel.failUnlockClick(101, "OdometryRemovePointCloudFail")
                return AlgorithmWorkflowEffect.WorkflowUnlockResult(false, "解锁点位失败")
            }
        }
        unlockPoint(event.pointCloudId)
        qualityTrackViewModel.successUnlockClick()
        return AlgorithmWorkflowEffect.WorkflowUnlockResult(true, pointCloudId = event.pointCloudId)
    }

    /* 更新当前视角姿态 */
    private suspend fun handleUpdateViewportPose(event: AlgorithmWorkflowEvent.WorkflowUpdateViewportPose): AlgorithmWorkflowEffect.WorkflowUpdateViewportPoseResult {
        // 切换到算法调度器执行
        return withContext(poseEstimationDispatcher) { updateViewportPose(event) }
    }

    /* 添加点位异步任务，多个并行 */
    private suspend fun addPointAsync(info: PointCloudRestoreInfo) {
        val transformMatrix = buildTransformMatrix(info.translation, info.rotation)
        // The matrix is built before the task starts; the task is recorded so later workflows wait
        // for it.
        pendingRestores.add(viewModelScope.async { pointAdd(info, transformMatrix) })
    }

    /* 等待恢复 */
    private suspend fun <T> waitForRestore(block: suspend () -> T): T {
        // With no pending restore tasks the block runs at once; otherwise every task is awaited
        // first. If one failed, await rethrows, so the list is not cleared and the block does not
        // run.
        return if (pendingRestores.isNotEmpty()) {
            ALog.d("VrLite.point-cloud", "AlgorithmWorkflowViewModel.waitingForRestore() 等待项目恢复完成")
            pendingRestores.forEach { it.await() }
            pendingRestores.clear()
            ALog.d("VrLite.point-cloud", "AlgorithmWorkflowViewModel.waitingForRestore() 项目已恢复，继续执行")
            block.invoke()
        } else block.invoke()
    }

    /* 恢复锁定的点位 */
    private fun restorePoint(info: PointCloudRestoreInfo) {
        val transformMatrix = buildTransformMatrix(info.translation, info.rotation)
        // Launched without being tracked, so the restore result and later add/lock/remove calls do
        // not wait for it.
        AsyncHelper.launch(viewModelScope, block = { restorePointBody(info, transformMatrix) })
    }

    /* 设置位姿 */
    private fun setPoseElapsed(p: FloatArray, elapsedTime: Long) {
        val pose = if (elapsedTime > 0) elapsedTime - 1 else elapsedTime
        p[13] = pose * 3.5f
    }

    override fun handleEvent(event: AlgorithmContract.AlgorithmEvent) {
        when (event) {
            // 添加点位
            is AlgorithmWorkflowEvent.WorkflowAdd -> {
                // With capacity 1, send suspends while an earlier result is still buffered and
                // unread.
                AsyncHelper.launch(viewModelScope,
                    block = { eventChannel2.send(handleWorkflowAdd(event)) },
                    onError = { handleError(it) }
                )
            }
            // 移除点位
            is AlgorithmWorkflowEvent.WorkflowRemove -> {
                AsyncHelper.launch(viewModelScope,
                    block = { eventChannel2.send(handleWorkflowRemove(event)) },
                    onError = { handleError(it) }
                )
            }
            // 锁定点位
            is AlgorithmWorkflowEvent.WorkflowLock -> {
                AsyncHelper.launch(viewModelScope,
                    block = { eventChannel2.send(handleWorkflowLock(event)) },
                    onError = { onError(event, it) }
                )
            }
            // 解锁点位
            is AlgorithmWorkflowEvent.WorkflowUnlock -> {
                AsyncHelper.launch(viewModelScope,
                    block = { eventChannel2.send(handleWorkflowUnlock(event)) },
                    onError = { onError(it) }
                )
            }
            // 恢复项目
            is AlgorithmWorkflowEvent.WorkflowRestoreList -> {
                AsyncHelper.launch(viewModelScope,
                    block = { eventChannel2.send(handleWorkflowRestoreList(event)) },
                    onError = { handleError(it) }
                )
            }
            // 更新当前视角姿态
            is AlgorithmWorkflowEvent.WorkflowUpdateViewportPose -> {
                AsyncHelper.launch(viewModelScope,
                    block = { eventChannel2.send(handleUpdateViewportPose(event)) },
                    onError = { handleError(it) }
                )
            }
            else -> super.handleEvent(event)
        }
    }
}
