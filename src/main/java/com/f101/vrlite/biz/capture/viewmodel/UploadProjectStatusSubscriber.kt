/*
 * Collects the upload project flow for the current space key into an UploadResultCollector, and
 * subscribe returns only once that flow completes.
 */
package com.f101.vrlite.biz.capture.viewmodel

import kotlinx.coroutines.CoroutineScope

class UploadProjectStatusSubscriber(private val model: CaptureViewModel) {

    suspend fun subscribe(scope: CoroutineScope) {
        return model.captureRepository.getUploadProjectFlow(
                model.stateValue.spaceCreateTime
        ).collect(
                UploadResultCollector(model)
        )
    }

}
