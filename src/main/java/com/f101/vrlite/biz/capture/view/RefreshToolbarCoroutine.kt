/*
 * Asks the capture view model to refresh its data with a copy of the current state carrying the
 * new space name.
 */
package com.f101.vrlite.biz.capture.view

import com.f101.vrlite.biz.capture.contract.CaptureContract

internal fun refreshToolbar(activity: CaptureActivity, spaceName: String) {
    activity.captureViewModel.sendEvent(
        CaptureContract.CaptureEvent.RefreshData(
            CaptureContract.CaptureState.copy(activity.captureViewModel.state, 0L, spaceName, null, null, false, 0L, null, 125, null)
        )
    )
}
