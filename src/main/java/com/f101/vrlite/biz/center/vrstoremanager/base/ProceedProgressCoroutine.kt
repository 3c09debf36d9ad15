/*
 * Publishes a processor's upload progress as a PROCESSING item on the shared registry's event
 * flow.
 */
package com.f101.vrlite.biz.center.vrstoremanager.base

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem
import com.f101.vrlite.biz.center.vrstoremanager.upload.UploadClientRegistry
import com.f101.vrlite.common.upload.status.UploadState
import com.ss.android.agilelogger.ALog

suspend fun BaseUploadProcessor.proceedProgressCoroutine(progress: Int) {
    ALog.i(tag, "uploading Progress:$progress")
    // The item is keyed by the config's spaceCreateTime, leaves its third field null and carries
    // the raw progress value.
    UploadClientRegistry.INSTANCE.eventFlow.emit(
        UploadItem(
            uploadConfig.spaceCreateTime,
            UploadState.PROCESSING,
            null,
            progress
        )
    )
}
