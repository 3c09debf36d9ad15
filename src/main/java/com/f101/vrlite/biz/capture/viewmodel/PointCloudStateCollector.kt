/*
 * Passes each point cloud state to a consumer; the collection never completes, hence Nothing.
 */
package com.f101.vrlite.biz.capture.viewmodel

@Suppress("FunctionName")
suspend fun ControlPanelViewModel.`collectPointCloudState`(): Nothing =
    pointCloudViewModel.stateFlow
        .collect(
            PointCloudStateConsumer(this)
        )
