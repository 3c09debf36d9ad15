package com.f101.vrlite.biz.capture.view

private class VerticalEffectCollector(private val activity: CaptureActivity) {
    /**
     * Suspends until cancelled, passing every effect to VerticalViewEffectCollector.
     */
    suspend fun collect() {
        activity.getVerticalViewModel().effect.collect(VerticalViewEffectCollector(activity))
    }
}
