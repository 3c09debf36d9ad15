/*
 * Feeds each point cloud panel state, suspending meanwhile, to a collector bound to the fragment.
 */
package com.f101.vrlite.biz.capture.view

internal suspend fun collectPointCloudViewModel(fragment: PointCloudPanelFragment) {
    fragment.pointCloudPanelViewModel.stateFlow.collect(PointCloudStateCollector<Any>(fragment))
}
