package com.f101.vrlite.biz.capture.view

import com.f101.vrlite.biz.capture.store.StoreModel

internal suspend fun trackQuality(activity: CaptureActivity) {
    val projectId = activity.projectId
    // The project info is fetched before the quality presenter is shown.
    val projectInfo = StoreModel().getProjectInfo(projectId)
    activity.qualityTrackPresenter.show(projectInfo)
}
