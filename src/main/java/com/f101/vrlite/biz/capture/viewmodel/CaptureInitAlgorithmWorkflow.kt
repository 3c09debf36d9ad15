/*
 * Hands every algorithm workflow effect to a collector bound to this capture view model.
 */
package com.f101.vrlite.biz.capture.viewmodel

suspend fun CaptureViewModel.initAlgorithmWorkflowViewModel() {
    //监听算法流程 ViewModel 的消息
    algorithmWorkflowViewModel.effectSharedFlow.collect(CaptureAlgorithmEffectCollector(this))
}
