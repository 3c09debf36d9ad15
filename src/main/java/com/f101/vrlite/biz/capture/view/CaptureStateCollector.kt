/*
 * Hands every capture state emitted by the view model to a CaptureStateObserver for the activity,
 * until collection ends.
 */
package com.f101.vrlite.biz.capture.view

// initCaptureViewModel 中启动的协程代码块
class CaptureStateCollector(
    private val activity: CaptureActivity
) {
    suspend fun invokeSuspend() {
        activity.captureViewModel.stateFlow.collect(
            CaptureStateObserver<Any>(
                activity
            )
        )
    }
}
