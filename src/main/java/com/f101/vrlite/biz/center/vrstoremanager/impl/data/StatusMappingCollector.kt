package com.f101.vrlite.biz.center.vrstoremanager.impl.data

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import kotlinx.coroutines.flow.FlowCollector

/** Maps raw integer status values to [SpaceWorkStatus] before passing them downstream. */
class StatusMappingCollector<T>(downstream: FlowCollector<SpaceWorkStatus>)
    : FlowCollector<T> {
    private val downstream = downstream as FlowCollector<SpaceWorkStatus>

    override suspend fun emit(value: T) {
        // T must be Int or null at runtime; any other value throws ClassCastException here.
        downstream.emit(SpaceWorkStatus.fromValue(value as Int?))
    }

}
