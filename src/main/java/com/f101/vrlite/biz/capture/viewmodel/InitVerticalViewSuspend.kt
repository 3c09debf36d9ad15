/*
 * Forwards every effect from the vertical view view model's effect flow into this view model's own
 * effects; collect suspends until that flow completes or the caller is cancelled.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract
import kotlinx.coroutines.flow.FlowCollector

suspend fun PointCloudPanelViewModel.initVerticalViewViewModel() {
    verticalViewViewModel.effectFlow.collect(
        object : FlowCollector<VerticalViewContract.VerticalViewEffect> {
            override suspend fun emit(value: VerticalViewContract.VerticalViewEffect) {
                sendEffect { value }
            }
        }
    )
}
