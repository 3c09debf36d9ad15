/*
 * Marks a step failed by emitting ERROR to the chain state flow, if one is set.
 */
package com.f101.vrlite.biz.center.vrstoremanager.base

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadStep

suspend fun BaseUploadProcessor.proceedFailedCoroutine() {
    chainStateFlow?.emit(UploadStep.ERROR)
}
