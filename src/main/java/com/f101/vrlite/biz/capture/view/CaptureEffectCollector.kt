package com.f101.vrlite.biz.capture.view

private class CaptureEffectCollector(private val activity: CaptureActivity) {
    /**
     * Suspends until cancelled, passing every effect to CaptureEffectObserver.
     */
    suspend fun collect() {
        activity.getCaptureViewModel().effectFlow.collect(CaptureEffectObserver(activity))
    }
}
