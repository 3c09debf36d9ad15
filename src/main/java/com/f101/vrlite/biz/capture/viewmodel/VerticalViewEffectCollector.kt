package com.f101.vrlite.biz.capture.viewmodel

/**
 * Suspends while collecting; each emitted effect goes to a VerticalViewEffectConsumer.
 */
@Suppress("FunctionName")
private suspend fun ControlPanelViewModel.`collectVerticalViewEffects`() =
    verticalViewViewModel.effectSharedFlow
        .collect(
            VerticalViewEffectConsumer(this)
        )
