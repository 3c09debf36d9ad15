/*
 * Suspends collecting the point cloud view model's shared effect flow into an observer bound to
 * the activity.
 */
package com.f101.vrlite.biz.capture.view

internal class PointCloudEffectCollector(private val activity: CaptureActivity) {
    suspend fun collect() {
        activity.pointCloudViewModel.effectSharedFlow.collect(PointCloudEffectObserver<Any>(activity))
    }
}
