package com.f101.vrlite.biz.capture.view

// initAlignmentViewModel 中启动的协程代码块
class FloorAlignmentEffectCollector(
    private val activity: CaptureActivity
) {
    suspend fun invokeSuspend() {
        // collect returns only when the effects flow completes or this coroutine is cancelled.
        activity.floorAlignmentViewModel.effects.collect(
            FloorAlignmentEffectCollector2(
                activity
            )
        )
    }
}
