/*
 * Removes a point cloud from two stages in a fixed order, odometry first and pose estimation
 * second, and reports one remove result. The first failure returns early with success false and
 * the same fixed message.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEffect
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEvent

class WorkflowRemoveCoroutine(
        private val model: AlgorithmWorkflowViewModel,
        private val event: AlgorithmWorkflowEvent.WorkflowRemove
) {
    suspend fun run(): AlgorithmWorkflowEffect.WorkflowRemoveResult {
        val result1 = model.odometryRemove(event.pointCloudId)
        if (!result1.successful) {
            return AlgorithmWorkflowEffect.WorkflowRemoveResult(
                    false,
                    "删除点位失败"
            )
        }
        // Reached only after odometry removal succeeded; if this step fails, the odometry removal
        // stays in effect and is not undone here.
        val result2 = model.poseEstimationRemove(event.pointCloudId)
        if (!result2.successful) {
            return AlgorithmWorkflowEffect.WorkflowRemoveResult(
                    false,
                    "删除点位失败"
            )
        }
        // The point cloud id is included only on success.
        return AlgorithmWorkflowEffect.WorkflowRemoveResult(
                true,
                pointCloudId = event.pointCloudId
        )
    }
}
