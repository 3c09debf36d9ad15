/*
 * Asks the model to remove odometry for the event's point cloud id and emits the returned result
 * as an effect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEvent

class OdometryRemoveCoroutine(
        private val model: AlgorithmViewModel,
        private val event: AlgorithmEvent.OdometryRemove
) {
    suspend fun run() {
        val result = model.odometryRemove(event.pointCloudId)
        model.sendEffect(OdometryRemoveEffect(result))
    }
}
