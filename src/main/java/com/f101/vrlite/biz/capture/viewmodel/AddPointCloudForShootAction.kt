/*
 * Reads the capture's space key, floor and the control panel's current timestamp, resolves the
 * colour, camera-parameter, point-cloud, preview point-cloud, depth and feature file paths from
 * the capture repository, and sends them with the trace recorder as a single WorkflowAdd event to
 * the algorithm workflow view model.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract
import com.f101.vrlite.biz.depend.point_cloud.trace.CaptureTraceRecorder

class AddPointCloudForShootAction(val model: ControlPanelViewModel, val pointCloudData: CaptureTraceRecorder) {
    suspend fun run() {
        // Every file below is looked up by the same space key and timestamp, except cameraConfigFile,
        // which uses only the space key.
        val sid = model.captureViewModel.stateValue.spaceCreateTime
        // The timestamp comes from the control panel model, while the space key and floor come
        // from the capture state.
        val ts = model.timestamp
        val floor = model.captureViewModel.stateValue.floor

        val repository = model.captureRepository
        val colorFile = repository.getPanoPath(sid, ts)
        val cameraConfigFile = repository.getCameraParamsPath(sid)
        val plyFile = repository.getPlyPath(sid, ts)
        val simplifiedPlyFile = repository.getPreviewPlyPath(sid, ts)
        val depthFile = repository.getDepthPath(sid, ts)
        val skyboxMaskFile = repository.getFeaturePath(sid, ts)

        // No path is checked for an existing file before the event is sent.
        model.algorithmWorkflowViewModel.sendEvent(
            AlgorithmWorkflowContract.AlgorithmWorkflowEvent.WorkflowAdd(
                sid, ts, floor, colorFile, cameraConfigFile, plyFile,
                simplifiedPlyFile, depthFile, skyboxMaskFile, pointCloudData
            )
        )
    }
}
