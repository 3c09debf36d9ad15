/*
 * Applies each id-to-pose entry of the event to both odometry and pose estimation, and returns one
 * result that is true only if every call succeeded.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEffect
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEvent

class WorkflowUpdateViewportPoseCoroutine(
        private val model: AlgorithmWorkflowViewModel,
        private val event: AlgorithmWorkflowEvent.WorkflowUpdateViewportPose
) {
    suspend fun run(): AlgorithmWorkflowEffect.WorkflowUpdateViewportPoseResult {
        event.idPoseMap.forEach { entry ->
            val res1 = model.odometryUpdateViewportPose(entry.key, entry.value)
            // The return leaves run itself, since forEach is inline; entries handled earlier keep
            // their new poses and later ones are skipped.
            if (!res1.successful) {
                return AlgorithmWorkflowEffect.WorkflowUpdateViewportPoseResult(false)
            }
            val res2 = model.poseEstimationUpdatePose(entry.key, entry.value)
            if (!res2.successful) {
                return AlgorithmWorkflowEffect.WorkflowUpdateViewportPoseResult(false)
            }
        }
        // An empty map skips the loop and yields success.
        return AlgorithmWorkflowEffect.WorkflowUpdateViewportPoseResult(true)
    }
}
