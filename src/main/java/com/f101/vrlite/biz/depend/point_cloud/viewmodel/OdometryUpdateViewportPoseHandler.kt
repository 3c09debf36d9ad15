/*
 * Updates the viewport pose of one point cloud through the model using the event's transform
 * array, then emits the result as a viewport effect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEvent

class OdometryUpdateViewportPoseHandler(
    private val model: AlgorithmViewModel,
    private val event: AlgorithmEvent.OdometryUpdateViewportPose
) {
    suspend fun run() {
        val result = model.odometryUpdateViewportPose(event.pointCloudId, event.transformArray)
        model.sendEffect(OdometryUpdateViewportEffect(result))
    }
}
