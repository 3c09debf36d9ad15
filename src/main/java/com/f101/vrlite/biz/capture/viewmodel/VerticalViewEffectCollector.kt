/*
 * Hands each vertical view effect to a consumer; the shared-flow collection never completes
 * normally.
 */
package com.f101.vrlite.biz.capture.viewmodel

@Suppress("FunctionName")
suspend fun ControlPanelViewModel.`collectVerticalViewEffects`(): Nothing =
    verticalViewViewModel.effectSharedFlow
        .collect(
            VerticalViewEffectConsumer(this)
        )
