package com.f101.vrlite.biz.center.vrstoremanager.upload

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem
import com.f101.vrlite.common.upload.status.UploadState

suspend fun UploadClient.resolveErrorNotify(taskId: Long, error: String) {
    // Same failure item as resolveError, but sent only to this client's progressFlow.
    progressFlow.emit(
      UploadItem(
        taskId = taskId,
        uploadState = UploadState.FAILED,
        errorMessage = error,
        uploadProgress = 0
      )
    )
}
