/*
 * Sends the event's point cloud id and transform array to the model's point cloud pose update,
 * then emits the result wrapped in a pose-update effect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEvent

class OdometryUpdatePointCloudPoseHandler(
        private val model: AlgorithmViewModel,
        private val event: AlgorithmEvent.OdometryUpdatePointCloudPose) {
    suspend fun run() {
        val result = model.odometryUpdatePointCloudPose(event.pointCloudId, event.transformArray)
        model.sendEffect(OdometryUpdatePoseEffect(result))
    }
}
