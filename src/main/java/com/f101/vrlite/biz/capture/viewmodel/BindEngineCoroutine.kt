/*
 * Hands a FilamentEngine to the floor view's view model by sending it a BindEngine event through
 * sendEvent.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.renderengine.engine.FilamentEngine
import com.f101.vrlite.biz.depend.point_cloud.contract.FloorViewContract

@Suppress("FunctionName")
private suspend fun FloorAlignmentViewModel.`bindEngineToFloorView`(
    engine: FilamentEngine
) = floorViewViewModel.sendEvent(
    FloorViewContract.FloorViewEvent.BindEngine(engine)
)
