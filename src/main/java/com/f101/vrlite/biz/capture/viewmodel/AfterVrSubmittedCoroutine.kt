package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.bean.CaptureState
import com.f101.vrlite.biz.capture.contract.BusinessContract

private suspend fun BusinessViewModel.afterVrSubmitted(event: BusinessContract.BusinessEvent.VrSubmitted) {
    val captureState = helper.loadCaptureState(event.vrId)
    // Only a Selected state routes on, passing its selected value as the community name; Idle and
    // all other states do nothing.
    when (captureState) {
        is CaptureState.Idle -> {
            // do nothing
        }
        is CaptureState.Selected -> {
            sendEvent2(
                BusinessContract.BusinessEvent.RouteToXingFuKeApp(
                    vrId = event.vrId,
                    communityName = captureState.selected
                )
            )
        }
        else -> {
        }
    }
}
