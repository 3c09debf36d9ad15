package com.f101.vrlite.biz.capture.view

import com.f101.vrlite.biz.capture.store.StoreModel

internal suspend fun floorsOnExpand(activity: CaptureActivity): List<Long> {
    val store = StoreModel()
    // The space creation time from the current capture state is the key for listing point cloud
    // ids.
    val projectId = activity.captureViewModel.currentState.spaceCreateTime
    return store.listPointCloudIds(projectId)
}
