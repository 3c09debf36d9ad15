package com.f101.vrlite.biz.capture.view

import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * The first state always passes; later ones are dropped while toCameraState gives an equal value.
 */
internal suspend fun collectControlPanelPanoramaFlow(fragment: ControlPanelFragment) {
    // Only react when the derived camera state changes
    fragment.panoramaCameraViewModel.stateFlow
        .distinctUntilChangedBy { PanoramaStateToCameraState.INSTANCE.invoke(it) }
        .collect(CameraConnectStateCollector(fragment))
}
