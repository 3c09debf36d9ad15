/*
 * Handles a floor pick in the point cloud panel by moving the vertical view's point cloud to the
 * chosen floor. The change is applied in this order: capture state, odometry, the rendered pose,
 * the store, the panel callback, and then the capture view model. A deselection only sends
 * NoOpFloorCallback.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.contract.CaptureContract
import com.f101.vrlite.biz.capture.contract.PointCloudPanelContract
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract
import graphics.math.linear.vector.Vector3

private suspend fun PointCloudPanelViewModel.pointCloudFloorChange(event: PointCloudPanelContract.PointCloudPanelEvent.PointCloudFloorChange) {
    if (!event.isSelected) {
        sendAction { PointCloudPanelAction.NoOpFloorCallback }
        return
    }

    // With no point cloud in the vertical view, returns without sending any callback action.
    val pointCloudWithHouseInfo = verticalViewViewModel.state.pointCloud ?: return
    val oldPointCloudId = currentPointCloudId
    captureViewModel.readState()
        .updateFloor(pointCloudWithHouseInfo, event.selectedFloor)

    algorithmWorkflowViewModel.sendEvent(
        AlgorithmContract.AlgorithmEvent.OdometryUpdateFloor(
            oldPointCloudId,
            event.selectedFloor
        )
    )

    // Each floor is 3.5 higher than the one below, and floors 0 and 1 both sit at height 0. For
    // example, floor 3 gives 3.5 * 2 = 7 and floor -1 gives -3.5.
    val height = 3.5f * (if (event.selectedFloor > 0) (event.selectedFloor - 1) else event.selectedFloor)

    // Keeps the cloud's x, z and angle, so only its height changes.
    pointCloudViewModel.sendEvent(
        PointCloudContract.PointCloudEvent.PointCloudUpdatePose(
            pointCloudWithHouseInfo,
            Vector3(
                pointCloudWithHouseInfo.position.x,
                height,
                pointCloudWithHouseInfo.position.z
            ),
            pointCloudWithHouseInfo.angle
        )
    )

    // 使用原点云ID
    captureStore.setFloor(oldPointCloudId, event.selectedFloor)

    // 切换楼层，更新
    sendAction { PointCloudPanelAction.FloorSwitchCallback }

    captureViewModel.sendEvent(
        CaptureContract.CaptureEvent.SwitchingFloor(
            event.selectedFloor,
            true
        )
    )
}
