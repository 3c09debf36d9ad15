package com.f101.vrlite.biz.capture.view

private class PointCloudEffectCollector(private val activity: CaptureActivity) {
    /**
     * Suspends until cancelled, passing every effect to PointCloudEffectObserver.
     */
    suspend fun collect() {
        activity.getPointCloudViewModel().effect.collect(PointCloudEffectObserver(activity))
    }
}
