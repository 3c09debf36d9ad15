/*
 * Forwards a click-driven connect request to the panorama camera view model as a
 * ConnectCameraForClick event.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract

internal class ConnectCameraForClickCoroutine(
    private val viewModel: ControlPanelViewModel,
) {
    suspend operator fun invoke() {
        viewModel.panoramaCameraViewModel.sendEvent(
            PanoramaCameraContract.PanoramaCameraEvent.ConnectCameraForClick(),
        )
    }
}
