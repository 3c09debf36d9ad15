package com.f101.vrlite.biz.center.vrstoremanager.upload

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem
import com.f101.vrlite.common.upload.status.UploadState

suspend fun resolveError(taskId: Long, error: String) {
    // Failure resets progress to 0 and carries the error text on the registry flow.
    UploadClientRegistry.instance.eventFlow.emit(
      UploadItem(
        taskId = taskId,
        uploadState = UploadState.FAILED,
        errorMessage = error,
        uploadProgress = 0
      )
    )
}
