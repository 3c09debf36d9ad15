/*
 * Suspends while the algorithm service's pose estimation interface releases its instance.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

private suspend fun AlgorithmViewModel.releasePoseEstimation() {

    algorithmService.poseEstimationApi.releaseInstance()
}
