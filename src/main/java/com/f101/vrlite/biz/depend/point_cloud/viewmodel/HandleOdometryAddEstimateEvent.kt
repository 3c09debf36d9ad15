/*
 * Turns an OdometryAddEstimate event into an estimate result and sends that result as an effect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEvent

internal suspend fun AlgorithmViewModel.handleOdometryAddEstimateEvent(event: AlgorithmEvent) {
    // The cast throws ClassCastException for any other event type.
    event as AlgorithmEvent.OdometryAddEstimate
    val effect = odometryAddEstimatePointCloud(
        event.pointCloudId,
        event.transformArray
    )
    sendEffect { effect }
}
