/*
 * Feeds each control panel state, suspending meanwhile, to a collector bound to the fragment.
 */
package com.f101.vrlite.biz.capture.view

internal suspend fun collectControlPanelViewModel(fragment: ControlPanelFragment) {
    fragment.controlPanelViewModel.stateFlow.collect(ControlPanelStateCollector<Any>(fragment))
}
