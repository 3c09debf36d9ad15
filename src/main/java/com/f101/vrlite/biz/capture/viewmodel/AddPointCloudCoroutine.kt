/*
 * Adds a point cloud produced by the algorithm workflow to the capture scene: it is loaded on the
 * IO dispatcher, given the workflow's id and the current floor, announced to the point cloud view
 * model, then either locked at the aligned pose or left unlocked and selected so the user can
 * place it by hand.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowAddResult
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract
import com.f101.vrlite.biz.depend.point_cloud.model.LockState
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CaptureViewModel.addPointCloud(
    effect: WorkflowAddResult
) {
    // Loading runs on Dispatchers.IO, and execution comes back to the caller's dispatcher before
    // the cloud is changed and events are sent.
    val newPointCloud = withContext(Dispatchers.IO) {
        fetchPointCloud(effect)
    }
    newPointCloud.pointCloudId = effect.pointCloudId
    val floor = readState().floor
    floorListener.setFloorIndex(newPointCloud, floor)
    // If the floor listener has no index for the cloud, the add event uses floor 1.
    pointCloudViewModel.sendEvent(PointCloudContract.PointCloudEvent.PointCloudAdd(newPointCloud, floorListener.getFloorIndex(newPointCloud) ?: 1))
    if (effect.alignSuccessful) {
        newPointCloud.translation = effect.outTranslation
        newPointCloud.rotation = effect.outRotation
        newPointCloud.lockState = LockState.LOCKED
        // Translation and rotation are assigned first, so the pose event carries the aligned
        // values.
        pointCloudViewModel.sendEvent(PointCloudContract.PointCloudEvent.PointCloudUpdatePose(newPointCloud, newPointCloud.translation, newPointCloud.rotation))
        verticalViewViewModel.sendEvent(VerticalViewContract.VerticalViewEvent.PointCloudLock(newPointCloud))
        sendAction(AutoAlignSuccessToastProvider())
        ALog.i("VrLite.capture", "CaptureViewModel.addPointCloud() 对齐成功")
    } else {
        pointCloudViewModel.sendEvent(PointCloudContract.PointCloudEvent.SetPointCloudToViewportCentroid(newPointCloud, effect.outRotation))
        newPointCloud.lockState = LockState.UNLOCKED
        verticalViewViewModel.sendEvent(VerticalViewContract.VerticalViewEvent.PointCloudUnlock(newPointCloud))
        verticalViewViewModel.sendEvent(VerticalViewContract.VerticalViewEvent.PointCloudSelect(newPointCloud))
        ALog.e("VrLite.capture", "CaptureViewModel.addPointCloud() 对齐失败")
        CaptureViewModel.dispatchMessage(this, "请手动调整点位到合适位置确认锁定")
    }
    // Runs on both branches and receives the alignment outcome.
    CaptureViewModel.dispatchUserGuideCheck(this, effect.alignSuccessful)
}
