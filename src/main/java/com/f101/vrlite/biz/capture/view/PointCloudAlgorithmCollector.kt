/*
 * Feeds each algorithm workflow effect, suspending meanwhile, to an auto-snap result collector
 * bound to the fragment.
 */
package com.f101.vrlite.biz.capture.view

internal suspend fun collectPointCloudAlgorithm(fragment: PointCloudPanelFragment) {
    fragment.algorithmWorkflowViewModel.effectSharedFlow.collect(AutoSnapResultCollector<Any>(fragment))
}
