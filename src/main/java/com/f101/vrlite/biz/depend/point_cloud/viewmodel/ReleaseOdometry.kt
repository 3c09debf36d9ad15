/*
 * Suspends while the algorithm service's odometry interface releases its instance.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

private suspend fun AlgorithmViewModel.releaseOdometry() {

    algorithmService.odometryApi.releaseInstance()
}
