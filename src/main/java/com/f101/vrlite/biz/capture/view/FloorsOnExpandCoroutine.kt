package com.f101.vrlite.biz.capture.view

import com.f101.vrlite.biz.capture.contract.CaptureContract
import com.f101.vrlite.biz.capture.repository.FloorRepository

internal suspend fun floorsOnExpand(activity: CaptureActivity): List<Long> {
    // The space creation time from the current capture state is the key for listing the floors
    // that hold point clouds.
    val projectId = (CaptureActivity.getViewModel(activity).state as CaptureContract.CaptureState).spaceCreateTime
    return FloorRepository().getFloors(projectId)
}
