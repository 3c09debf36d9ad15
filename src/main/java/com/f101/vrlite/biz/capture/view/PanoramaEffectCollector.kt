package com.f101.vrlite.biz.capture.view

// collectPanoramaViewModelEffect 中启动的协程代码块
class PanoramaEffectCollector(
    private val activity: CaptureActivity
) {
    suspend fun invokeSuspend() {
        // collect returns only when the effects flow completes or this coroutine is cancelled.
        activity.panoramaViewModel.effects.collect(
            PanoramaCameraEffectCollector(
                activity
            )
        )
    }
}
