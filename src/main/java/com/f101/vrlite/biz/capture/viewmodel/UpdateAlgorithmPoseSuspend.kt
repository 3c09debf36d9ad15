package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.contract.CaptureContract
import com.f101.vrlite.biz.capture.repository.AlgorithmPoseRepository

suspend fun FloorAlignmentViewModel.updateAlgorithmPose() {
    floorMap.forEach { entry ->
        entry.value.pointClouds.forEach {
            val captureId = (captureViewModel.state as CaptureContract.CaptureState).captureId
            // A frameId that is not a whole number aborts the loop; poses written before it stay
            // updated.
            val frameId = it.frameId.toLongOrNull() ?: throw Exception("transform error")
            AlgorithmPoseRepository().updatePose(captureId, frameId, it.poseMatrix, it.position, it.rotation)
        }
    }
}
