package com.f101.vrlite.biz.capture.viewmodel

suspend fun RestoreViewModel.initAlgorithmWorkflowViewModel() {
    // Collecting a shared flow never completes, so this suspends indefinitely.
    algorithmWorkflowViewModel.effectSharedFlow.collect(RestoreAlgorithmEffectCollector(this))
}
