/*
 * Collects vertical view effects and hands each to a collector bound to this restore view model.
 */
package com.f101.vrlite.biz.capture.viewmodel

suspend fun RestoreViewModel.initVerticalViewViewModel() {
    verticalViewViewModel.effectSharedFlow.collect(RestoreVerticalViewEffectCollector(this))
}
