package com.f101.vrlite.biz.center.vrstoremanager.upload

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem
import com.f101.vrlite.common.upload.status.UploadState

/**
 * Reports PROCESSING at progress 1 on this client's progressFlow as soon as the run starts.
 */
suspend fun VrStoreUploadClient.resolveStartCoroutine(uploadId: Long) {
    progressFlow.emit(
        UploadItem(
            uploadId,
            UploadState.PROCESSING,
            uploadProgress = 1
        )
    )
}
