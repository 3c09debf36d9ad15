/*
 * After a VR submission, loads the capture state for the submitted vrId, and sends
 * RouteToXingFuKeApp with the selection only when that state is Selected.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.bean.CaptureState
import com.f101.vrlite.biz.capture.contract.BusinessContract
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal suspend fun BusinessViewModel.afterVrSubmitted(event: BusinessContract.BusinessEvent.VrSubmitted) {
    // The block returns whatever loadCaptureState returns, so the helper must either return the
    // state directly or return COROUTINE_SUSPENDED and later resume the continuation with it.
    val captureState = suspendCoroutineUninterceptedOrReturn<CaptureState> {
        BusinessViewModel.getHelper(this).loadCaptureState(event.vrId, it)
    }
    // Idle and every other state send no event.
    when (captureState) {
        is CaptureState.Idle -> {
            // do nothing
        }
        is CaptureState.Selected -> {
            sendEvent(
                BusinessContract.BusinessEvent.RouteToXingFuKeApp(
                    event.vrId,
                    captureState.selected
                )
            )
        }
        else -> {
        }
    }
}
