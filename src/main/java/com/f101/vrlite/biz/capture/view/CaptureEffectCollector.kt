/*
 * Suspends collecting the capture view model's effect flow into an observer bound to the activity.
 */
package com.f101.vrlite.biz.capture.view

internal class CaptureEffectCollector(private val activity: CaptureActivity) {
    suspend fun collect() {
        activity.captureViewModel.effectFlow.collect(CaptureEffectObserver<Any>(activity))
    }
}
