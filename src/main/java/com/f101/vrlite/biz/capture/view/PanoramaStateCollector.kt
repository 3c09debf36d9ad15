package com.f101.vrlite.biz.capture.view

import com.f101.vrlite.biz.capture.contract.CaptureConnectState
import com.f101.vrlite.biz.depend.config.CaptureSettings
import kotlinx.coroutines.flow.distinctUntilChangedBy

internal class PanoramaStateCollector(private val activity: CaptureActivity) {
    /**
     * Suspends until cancelled. Each time the camera turns Connected while auto-connect is on, the
     * capture guide (type 1) is offered; with auto-connect off, onResume offers it instead.
     */
    suspend fun collect() {
        activity.panoramaCameraViewModel.stateFlow
            .distinctUntilChangedBy { it.cameraStatus }
            .collect {
                if (it.cameraStatus == CaptureConnectState.Connected && CaptureSettings.isAutoConnect()) {
                    CaptureActivity.showNewUserGuides(activity, listOf(1))
                }
            }
    }
}
