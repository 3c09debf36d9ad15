/*
 * Feeds each effect from the preview view model's effect flow to a VrPreviewEffectObserver bound
 * to the activity.
 */
package com.f101.vrlite.biz.capture.view

// initViewModel 中启动的协程代码块
class VrPreviewEffectCollector(
    private val activity: VrPreviewActivity
) {
    suspend fun invokeSuspend() {
        VrPreviewActivity.getVrPreviewViewModelOf(activity).effectFlow.collect(
            VrPreviewEffectObserver<Any>(
                activity
            )
        )
    }
}
