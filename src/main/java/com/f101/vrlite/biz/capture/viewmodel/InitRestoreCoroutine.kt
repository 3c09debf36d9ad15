/*
 * Hands restore effects to a collector bound to this view model.
 */
package com.f101.vrlite.biz.capture.viewmodel

suspend fun CaptureViewModel.initRestoreViewModel() {
    //监听恢复 ViewModel 的消息
    restoreViewModel.effectSharedFlow.collect(RestoreEffectCollector(this))
}
