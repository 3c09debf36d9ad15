/*
 * Feeds each panorama camera state, suspending meanwhile, to a collector bound to the fragment.
 */
package com.f101.vrlite.biz.capture.view

internal suspend fun collectControlPanelPanorama(fragment: ControlPanelFragment) {
    fragment.panoramaCameraViewModel.stateFlow.collect(PanoramaCameraStateCollector<Any>(fragment))
}
