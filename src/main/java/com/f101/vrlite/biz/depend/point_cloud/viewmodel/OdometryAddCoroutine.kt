/*
 * Runs the model's odometry add with the event's point cloud id and transform, then emits the
 * result as an effect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEvent

class OdometryAddCoroutine(private val model: AlgorithmViewModel, private val event: AlgorithmEvent.OdometryAdd) {
    suspend fun run() {
        val result = model.odometryAdd(event.pointCloudId, event.transformArray)
        model.sendEffect(OdometryAddResultEffect(result))
    }
}
