/*
 * Restores a saved capture project in order: it sets the point cloud restore state and reads the
 * stored restore infos for the project keyed by spaceCreateTime. It then loads every cloud's PLY
 * file in parallel on the IO dispatcher into one shared map and waits for all loads. Finally it
 * hands the infos and loaded clouds to the view model, switches to the algorithm restore state and
 * sends the info list to the algorithm workflow.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.base.components.asyncCatching
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud
import com.f101.vrlite.biz.depend.point_cloud.restore.PointCloudRestoreInfo
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.ConcurrentHashMap

class RestoreCoroutine(
    private val viewModel: RestoreViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        viewModel.setState(RestorePointCloudState.INSTANCE)
        val projectId = viewModel.captureViewModel.state.spaceCreateTime
        val restoreInfos = viewModel.captureStore.restore(projectId)
        restoreInfos.forEach { restoreInfo ->
            ALog.i("VrLite.capture", "RestoreViewModel.restore() restoreInfo.pointCloudId = ${restoreInfo.pointCloudId}")
            ALog.i("VrLite.capture", "RestoreViewModel.restore() restoreInfo.translation = ${restoreInfo.translation}")
            ALog.i("VrLite.capture", "RestoreViewModel.restore() restoreInfo.rotation = ${restoreInfo.rotation}")
        }
        // A ConcurrentHashMap is used because several IO coroutines write to it at the same time.
        val listOfPointCloud = ConcurrentHashMap<PointCloudRestoreInfo, PointCloud>()

        // Load every point cloud in parallel; failures go to the error handler
        val listOfDeferred = restoreInfos.map { pointCloudInfo ->
            asyncCatching(
                scope,
                Dispatchers.IO,
                { LoadPointCloudBlock(pointCloudInfo, listOfPointCloud).run() },
                RestoreDataErrorHandler(viewModel)::onError
            )
        }

        // Every deferred is awaited before restorePointClouds reads the map, so it never sees a
        // half-filled set of loads.
        listOfDeferred.forEach { deferred ->
            deferred.await()
        }

        ALog.d("VrLite.capture.KeyStep", "restore")

        viewModel.restorePointClouds(restoreInfos, listOfPointCloud)

        ALog.d("VrLite.capture.KeyStep", "restore finish")

        viewModel.setState(RestoreAlgorithmState.INSTANCE)

        viewModel.algorithmWorkflowViewModel.sendEvent(
            AlgorithmWorkflowContract.AlgorithmWorkflowEvent.WorkflowRestoreList(
                restoreInfos
            )
        )
    }
}
