package com.f101.vrlite.biz.center.vrstoremanager.upload

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem
import com.f101.vrlite.common.upload.status.UploadState

suspend fun resolveStart(taskId: Long) {
    // Processing begins at progress 1, while failure items use 0.
    UploadClientRegistry.instance.eventFlow.emit(
      UploadItem(
        taskId = taskId,
        uploadState = UploadState.PROCESSING,
        uploadProgress = 1
      )
    )
}
