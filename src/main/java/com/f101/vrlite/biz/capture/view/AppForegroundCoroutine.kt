/*
 * Sends a foreground event to the panorama camera view model only while the capture activity is
 * visible.
 */
package com.f101.vrlite.biz.capture.view

import androidx.lifecycle.Lifecycle
import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract
import com.ss.android.agilelogger.ALog

internal fun appForeground(activity: CaptureActivity) {
    val currentState = activity.lifecycle.currentState
    ALog.d("CaptureActivity", "onAppForeground, currentState:${currentState}")

    // STARTED or RESUMED pass this check; CREATED or earlier drops the event without retrying.
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
        activity.panoramaCameraViewModel.sendEvent(
            PanoramaCameraContract.PanoramaCameraEvent.OnPageFront()
        )
    }
}
