package com.f101.vrlite.biz.capture.view

import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract

// collectPanoramaViewModelEffect 中启动的协程代码块
class PanoramaEffectCollector(
    private val activity: CaptureActivity
) {
    suspend fun invokeSuspend() {
        // collect returns only when the effects flow completes or this coroutine is cancelled.
        activity.panoramaCameraViewModel.effectSharedFlow.collect { effect ->
            // The camera asks for the device page: it opens with the connected SSID and battery (read
            // only with auto connect on; without a connected SSID the page connects the latest camera).
            if (effect is PanoramaCameraContract.PanoramaCameraEffect.JumpToDeviceManagePage) {
                CaptureActivity.updateCameraConnection(activity, true, effect.deviceId, effect.pageOffset)
            }
        }
    }
}
