/*
 * Hands the current project, keyed by its spaceCreateTime, and the given processor to the capture
 * repository's uploadProject.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.contract.CaptureContract
import com.f101.vrlite.biz.center.api.vrstoremanager.api.plugin.ProjectProcessor

suspend fun CaptureViewModel.uploadProject(projectProcessor: ProjectProcessor) {
    captureRepository.uploadProject(
        state.spaceCreateTime,
        projectProcessor,
    )
}
