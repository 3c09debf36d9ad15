/*
 * Passes the event's point cloud id and floor id to the model's odometry floor update, then emits
 * the returned result as an effect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEvent

class OdometryUpdateFloorCoroutine(
    private val model: AlgorithmViewModel,
    private val event: AlgorithmEvent.OdometryUpdateFloor
) {
    suspend fun run() {
        val result = model.odometryUpdateFloor(event.pointCloudId, event.floorId)
        model.sendEffect(OdometryUpdateFloorEffect(result))
    }
}
