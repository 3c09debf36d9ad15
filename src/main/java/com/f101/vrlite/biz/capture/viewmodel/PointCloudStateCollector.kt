package com.f101.vrlite.biz.capture.viewmodel

/**
 * Suspends while collecting; each emitted state goes to a PointCloudStateConsumer.
 */
@Suppress("FunctionName")
private suspend fun ControlPanelViewModel.`collectPointCloudState`() =
    pointCloudViewModel.stateFlow
        .collect(
            PointCloudStateConsumer(this)
        )
