package com.f101.vrlite.biz.center.vrstoremanager.upload

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem
import com.f101.vrlite.common.upload.status.UploadState

suspend fun UploadClient.resolveEndNotify(taskId: Long) {
    // Same success item, but emitted on this client's own progressFlow.
    progressFlow.emit(
      UploadItem(
        taskId = taskId,
        uploadState = UploadState.SUCCESS,
        uploadProgress = 100
      )
    )
}
