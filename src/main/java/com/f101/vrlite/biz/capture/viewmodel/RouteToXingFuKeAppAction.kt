/*
 * Handles the routing event by sending the view model an action from a dialog provider built from
 * the view model and the event.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.contract.BusinessContract

class RouteToXingFuKeAppAction(
    private val viewModel: BusinessViewModel,
    private val event: BusinessContract.BusinessEvent.RouteToXingFuKeApp
) {
    suspend fun run() {
        viewModel.sendAction(RouteToXingFuKeAppDialogProvider(viewModel, event))
    }
}
