/*
 * Feeds each restore state, suspending meanwhile, to a collector bound to the fragment for hints.
 */
package com.f101.vrlite.biz.capture.view

internal suspend fun collectControlPanelRestore(fragment: ControlPanelFragment) {
    fragment.restoreViewModel.stateFlow.collect(RestoreStateHintsCollector<Any>(fragment))
}
