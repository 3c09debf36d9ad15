/*
 * Suspends collecting the restore view model's state flow into an observer bound to the activity.
 */
package com.f101.vrlite.biz.capture.view

internal class RestoreStateCollector(private val activity: CaptureActivity) {
    suspend fun collect() {
        activity.restoreViewModel.stateFlow.collect(RestoreStateObserver<Any>(activity))
    }
}
