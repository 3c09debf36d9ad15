package com.f101.vrlite.biz.capture.view

import com.f101.vrlite.biz.capture.contract.CaptureContract

internal fun refreshToolbar(activity: CaptureActivity, spaceName: String) {
    // Every other field of the current state is kept; only spaceName is replaced.
    activity.captureViewModel.send(
        CaptureContract.CaptureEvent.RefreshData(
            activity.captureViewModel.currentState.copy(spaceName = spaceName)
        )
    )
}
