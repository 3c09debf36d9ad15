/*
 * Moves the capture screen to another floor: if the target differs and restore is set, it stores
 * the new floor, clears every shown point cloud, restores only the stored clouds for that floor,
 * then runs the multi-floor guide check.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.contract.CaptureContract
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract

class SwitchingFloorAction(
    val floorId: Long,
    val model: CaptureViewModel,
    val restore: Boolean
) {
    suspend fun run() {
        // Choosing the floor already shown does nothing, whatever restore is.
        if (floorId != model.stateValue.floor) {
            if (restore) {
                // Mask 95 keeps every field of the state but the floor.
                model.setState { CaptureContract.CaptureState.copy(it, 0L, "", "", it.projectStatus, false, floorId, it.pointCloudBeanList, 95, null) }
                // Everything is removed first so that clouds of the old floor do not stay next to
                // the restored ones.
                model.pointCloudViewModel.sendEvent(PointCloudContract.PointCloudEvent.PointCloudRemoveAll.instance)
                model.pointCloudViewModel.sendEvent(
                    PointCloudContract.PointCloudEvent.PointCloudRestoreAll(
                        model.stateValue.pointCloudBeanList.filter {
                            // Clouds of other floors stay in the bean list and are only left out
                            // of what is shown.
                            it.floor == model.stateValue.floor
                        }.map {
                            it.vrLitePointCloud
                        }
                    )
                )
                CaptureViewModel.dispatchMultiFloorGuideCheck(model)
            }
            // Without restore nothing changes: the selector stays on the current floor.
        }
    }

}
