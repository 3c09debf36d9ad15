/*
 * Suspends while the algorithm service's panorama depth interface releases its instance.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

private suspend fun AlgorithmViewModel.releasePanoDepth() {

    algorithmService.panoDepthApi.releaseInstance()
}
