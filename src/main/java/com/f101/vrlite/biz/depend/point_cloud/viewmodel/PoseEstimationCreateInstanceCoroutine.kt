/*
 * Creates a pose estimation instance from the model file at the given path and wraps the call's
 * success flag and state into an effect result.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.PoseEstimationCreateInstanceResult

suspend fun AlgorithmViewModel.poseEstimationCreateInstanceCoroutine(modelFilePath: String): PoseEstimationCreateInstanceResult {
    return algorithmService.poseEstimationApi.createInstance(modelFilePath).run {
        PoseEstimationCreateInstanceResult(successful, state)
    }
}
