/*
 * Collects the project status flow for the current space key into an UploadStatusCollector.
 */
package com.f101.vrlite.biz.capture.viewmodel

import kotlinx.coroutines.CoroutineScope

class ProjectStatusSubscriber(private val model: CaptureViewModel) {
    suspend fun subscribe(scope: CoroutineScope) {
        // The space key is read once here, so later changes to it do not switch flows.
        model.captureRepository.getProjectStatusFlow(
            model.stateValue.spaceCreateTime
        ).collect(
            UploadStatusCollector(model)
        )
    }
}
