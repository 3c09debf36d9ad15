package com.f101.vrlite.biz.capture.view

private class RestoreStateCollector(private val activity: CaptureActivity) {
    /**
     * Suspends until cancelled, passing every state to RestoreStateObserver.
     */
    suspend fun collect() {
        activity.getRestoreViewModel().state.collect(RestoreStateObserver(activity))
    }
}
