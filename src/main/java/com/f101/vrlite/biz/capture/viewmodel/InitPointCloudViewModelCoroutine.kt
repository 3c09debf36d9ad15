/*
 * Collects point cloud effects and hands each to a collector bound to this restore view model.
 */
package com.f101.vrlite.biz.capture.viewmodel

suspend fun RestoreViewModel.initPointCloudViewModel() {
    pointCloudViewModel.effectSharedFlow.collect(PointCloudEffectCollector(this))
}
