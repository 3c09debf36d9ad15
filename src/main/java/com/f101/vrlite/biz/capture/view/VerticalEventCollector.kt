/*
 * Suspends collecting the vertical view model's event flow into a collector bound to the activity.
 */
package com.f101.vrlite.biz.capture.view

internal class VerticalEventCollector(private val activity: CaptureActivity) {
    suspend fun collect() {
        activity.verticalViewViewModel.eventFlow.collect(VerticalViewEventCollector<Any>(activity))
    }
}
