package com.f101.vrlite.biz.capture.view

import com.f101.vrlite.biz.capture.store.StoreModel

internal suspend fun trackQuality(activity: CaptureActivity) {
    val projectId = CaptureActivity.getCreateTime(activity)
    // The project's camera model (project info) is fetched before the quality tracker takes it,
    // so its align and unlock reports carry it.
    val cameraModel = StoreModel().getCameraModel(projectId)
    activity.cameraViewModel.setCameraModel(cameraModel)
}
