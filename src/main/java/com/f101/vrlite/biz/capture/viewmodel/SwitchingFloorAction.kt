package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract

class SwitchingFloorAction(
    val floorId: Long,
    val model: CaptureViewModel,
    val restore: Boolean
) {
    /**
     * Does nothing when floorId is already the current floor.
     */
    suspend fun run() {
        if (floorId != model.stateValue.floor) {
            // Removing every point cloud before restoring leaves only clouds of stateValue.floor,
            // as read after the switch action is sent.
            if (restore) {
                model.sendAction(SwitchingFloorCallback(floorId))
                model.pointCloudViewModel.sendEvent(PointCloudContract.PointCloudEvent.PointCloudRemoveAll)
                model.pointCloudViewModel.sendEvent(
                    PointCloudContract.PointCloudEvent.PointCloudRestoreAll(
                        ids = model.stateValue.pointCloudBeanList.filter {
                            it.floor == model.stateValue.floor
                        }.map {
                            it.vrLitePointCloud
                        }
                    )
                )
                model.dispatchFloorQuery()
            } else {
                // Without restore, only a no-op effect is sent.
                model.sendEffect(SwitchingFloorNoOpCallback)
            }
        }
    }

}
