/*
 * Suspends collecting the vertical view model's shared effect flow into a collector bound to the
 * activity.
 */
package com.f101.vrlite.biz.capture.view

internal class VerticalEffectCollector(private val activity: CaptureActivity) {
    suspend fun collect() {
        activity.verticalViewViewModel.effectSharedFlow.collect(VerticalViewEffectCollector<Any>(activity))
    }
}
