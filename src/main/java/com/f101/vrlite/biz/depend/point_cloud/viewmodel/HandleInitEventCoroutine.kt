/*
 * Passes an Init event's camera frame width, height and output path to initAlgorithm, then sends
 * the returned value as an effect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEvent
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEvent.Init

suspend fun AlgorithmViewModel.handleInitEventCoroutine(event: AlgorithmEvent) {
    // Any event that is not Init throws ClassCastException at the first cast.
    val result = initAlgorithm(
        (event as Init).cameraFrameWidth,
        (event as Init).cameraFrameHeight,
        (event as Init).outputFilePath
    )
    sendEffect { result }
}
