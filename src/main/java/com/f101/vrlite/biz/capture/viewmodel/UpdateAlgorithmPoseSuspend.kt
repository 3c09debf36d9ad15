/*
 * Saves each cloud's transform matrix, across all floor groups, to the pose repository under the
 * current capture id, with one update call per cloud.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.contract.CaptureContract
import com.f101.vrlite.biz.capture.repository.AlgorithmPoseRepository

suspend fun FloorAlignmentViewModel.updateAlgorithmPose() {
    floorMap.forEach { entry ->
        entry.value.pointClouds.forEach {
            val captureId = (captureViewModel.state as CaptureContract.CaptureState).captureId
            AlgorithmPoseRepository().updatePose(captureId, it.pointCloudId, it.transformMatrix)
        }
    }
}
