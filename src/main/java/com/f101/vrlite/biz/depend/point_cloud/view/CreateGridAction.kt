/*
 * Sends the single CreateGrid event to the fragment's vertical view view model, suspending while
 * sendEvent runs.
 */
package com.f101.vrlite.biz.depend.point_cloud.view

import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract

suspend fun VerticalViewFragment.createGridAction() {
    verticalViewViewModel.sendEvent(VerticalViewContract.VerticalViewEvent.CreateGrid.INSTANCE)
}
