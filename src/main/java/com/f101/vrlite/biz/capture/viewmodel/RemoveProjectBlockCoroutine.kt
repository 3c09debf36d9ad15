/*
 * Deletes the current project and all its point clouds from the store, ends its trace record, then
 * sends navigation home.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.contract.CaptureContract

suspend fun CaptureViewModel.removeProject() {
    // Read once, so every step uses the same project key.
    val spaceCreateTime = state.spaceCreateTime
    captureRepository.run {
        removeProject(spaceCreateTime)
        removeAllPointCloud(spaceCreateTime)
    }
    traceViewModel.endRecord(spaceCreateTime)
    sendAction(NavigateToHomeActionProvider.INSTANCE)
}
