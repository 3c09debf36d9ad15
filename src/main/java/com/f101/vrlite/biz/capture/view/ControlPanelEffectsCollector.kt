/*
 * Feeds each control panel effect, suspending meanwhile, to a collector bound to the fragment.
 */
package com.f101.vrlite.biz.capture.view

internal suspend fun collectControlPanelEffects(fragment: ControlPanelFragment) {
    fragment.controlPanelViewModel.effectFlow.collect(ControlPanelEffectCollector<Any>(fragment))
}
