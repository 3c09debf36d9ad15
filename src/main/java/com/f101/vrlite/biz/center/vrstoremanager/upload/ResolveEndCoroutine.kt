package com.f101.vrlite.biz.center.vrstoremanager.upload

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem
import com.f101.vrlite.common.upload.status.UploadState

suspend fun resolveEnd(taskId: Long) {
    // Success goes out on the registry's shared flow with progress fixed at 100.
    UploadClientRegistry.instance.eventFlow.emit(
      UploadItem(
        taskId = taskId,
        uploadState = UploadState.SUCCESS,
        uploadProgress = 100
      )
    )
}
