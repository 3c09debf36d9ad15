/*
 * Starts a pose-estimation restore in the given scope and records its Deferred in pendingRestores.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.restore.PointCloudRestoreInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun AlgorithmWorkflowViewModel.restorePoseEstimationAsync(info: PointCloudRestoreInfo, resultBuffer: FloatArray, coroutineScope: CoroutineScope) {
    // Takes a slot before launching; restorePoseEstimationInner frees it in its finally block.
    eventChannel.send(0)
    pendingRestores.add(coroutineScope.async {
        restorePoseEstimationInner(info, resultBuffer)
    })
}
