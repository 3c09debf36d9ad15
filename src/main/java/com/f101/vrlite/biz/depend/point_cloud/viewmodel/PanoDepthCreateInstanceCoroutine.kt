/*
 * Creates a panoramic depth instance and reduces the API's answer to a single success flag.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.center.api.algorithm.panodepth.PanoDepthResult
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.PanoDepthCreateInstanceResult

suspend fun AlgorithmViewModel.panoDepthCreateInstanceCoroutine(): PanoDepthCreateInstanceResult {
    val result = algorithmService.panoDepthApi.createInstance()
    // Only the Success singleton counts as success, and every other PanoDepthResult yields false.
    return PanoDepthCreateInstanceResult(result == PanoDepthResult.Success.INSTANCE)
}
