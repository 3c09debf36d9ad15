package com.f101.vrlite.biz.capture.view

private class VerticalEventCollector(private val activity: CaptureActivity) {
    /**
     * Suspends until cancelled, passing every event to VerticalViewEventCollector.
     */
    suspend fun collect() {
        activity.getVerticalViewModel().event.collect(VerticalViewEventCollector(activity))
    }
}
