/*
 * Applies the outcome of an alignment workflow to one point cloud. On success it locks and
 * deselects the cloud in the vertical view and, for automatic alignment only, pushes the solved
 * translation and rotation to the point cloud view model. On failure it logs the result and, for
 * automatic alignment, asks the user to confirm the lock by hand.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowLockResult
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract
import com.ss.android.agilelogger.ALog

suspend fun CaptureViewModel.lockPointCloud(result: WorkflowLockResult) {
    val verticalViewState = verticalViewViewModel.state
    val pointCloudDigest = verticalViewState.pointCloudMap[result.pointCloudId]
    // An id that is not in the vertical view's map is ignored silently, so nothing is locked,
    // logged or shown.
    if (pointCloudDigest != null) {
        if (result.alignSuccessful) {
            verticalViewViewModel.sendEvent(VerticalViewContract.VerticalViewEvent.PointCloudLock(pointCloudDigest))
            verticalViewViewModel.sendEvent(VerticalViewContract.VerticalViewEvent.PointCloudUnselect(pointCloudDigest))

            if (!result.manualAlign) {
                //手动对齐不更新pose
                pointCloudViewModel.sendEvent(
                    PointCloudContract.PointCloudEvent.PointCloudUpdatePose(
                        pointCloudDigest,
                        result.outTranslation,
                        result.outRotation
                    )
                )
            }
            ALog.i("VrLite.capture", "CaptureViewModel.lockPointCloud() 对齐成功")
        } else {
            ALog.e("VrLite.capture", "CaptureViewModel.lockPointCloud() 对齐失败")
            if (!result.manualAlign) {
                CaptureViewModel.dispatchMessage(this, "自动吸附失败，请手动确认锁定")
            }
        }
    }

}
