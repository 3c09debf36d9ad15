/*
 * Reports alignment statistics for the current project's point clouds as trace parameters on a
 * click event. The project's create time selects the records from the repository, and device
 * fields come from the panorama camera controller and the store. The counts and sums are attached
 * as strings before the event is reported.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.base.components.eventtrace.ClickOptionsEvent
import com.f101.vrlite.base.components.eventtrace.TraceRouterKt.nullToBeNull
import com.f101.vrlite.biz.capture.contract.CaptureContract
import com.f101.vrlite.biz.capture.store.StoreModel

@Suppress("FunctionName")
suspend fun PointCloudCaptureViewModel.`reportForUpload`(
    event: ClickOptionsEvent
) {
    val createTime = PointCloudCaptureViewModel.getCaptureViewModel(this).state.spaceCreateTime
    val records = PointCloudCaptureViewModel.getPointCloudRepository(this).getRecordsOfProject(createTime)
    // With no records, nothing is reported.
    if (records.isNullOrEmpty()) return
    val cameraController = PointCloudCaptureViewModel.getPanoramaCameraViewModel(this).cameraController
    // The controller may be null, so each device field passes through nullToBeNull.
    val deviceId = nullToBeNull(cameraController?.serialNumber)
    val deviceVersion = nullToBeNull(cameraController?.firmwareVersion)
    val deviceType = nullToBeNull(StoreModel().getCameraModel(createTime))
    // An autoAlignResult of 1 marks an algorithm success, and the no-revise count also needs no
    // change afterward.
    val algorithmSuccessNum = records.count { it.autoAlignResult == 1 }
    val successNoReviseNum = records.count { it.autoAlignResult == 1 && !it.hasChangedAfterAutoAlignSuccess }
    // Records with autoAlignResult -1 are left out, so results 1, 0, -1 give 2 attempts.
    val autoAlignNum = records.count { it.autoAlignResult != -1 }
    val snapAlgorithmNoReviseNum = records.count { it.hasAutoSnapAlignSuccess && !it.hasChangedAfterAutoSnapSuccess }
    // Each record adds its snap successes and failures, so records with 2+1 and 0+3 give 6.
    val snapAlignNum = records.sumOf { it.autoSnapAlignSuccessCount + it.autoSnapAlignFailCount }
    val snapSuccessNum = records.sumOf { it.autoSnapAlignSuccessCount }
    event.putTraceParam("clouds_num", records.size.toString())
        .putTraceParam("algorithm_success_num", algorithmSuccessNum.toString())
        .putTraceParam("success_norevise_num", successNoReviseNum.toString())
        .putTraceParam("auto_align_num", autoAlignNum.toString())
        .putTraceParam("snap_algorithm_norevise_num", snapAlgorithmNoReviseNum.toString())
        .putTraceParam("snap_align_num", snapAlignNum.toString())
        .putTraceParam("snap_success_num", snapSuccessNum.toString())
        .putTraceParam("create_time", createTime.toString())
        .putTraceParam("device_version", deviceVersion)
        .putTraceParam("device_id", deviceId)
        .putTraceParam("device_type", deviceType)
        .report()
}
