/*
 * Reads model, name, id and RTMP URL from the current camera device, starts a capture trace with
 * all four, then logs and emits a device-info effect; returns at once when no camera device is
 * set.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract
import com.ss.android.agilelogger.ALog

suspend fun PanoramaCameraViewModel.asyncGetDeviceInfoAfterConnected() {
    val currentCameraDevice = this.cameraDevice ?: return
    val info = currentCameraDevice.cameraModel()
    val name = currentCameraDevice.deviceName()
    val deviceId = currentCameraDevice.deviceId()
    val deviceRtmp = currentCameraDevice.rtmpUrl()
    PanoramaCameraViewModel.startCaptureTrace(this, info, deviceId, deviceRtmp, name)
    val effect = PanoramaCameraContract.PanoramaCameraEffect.CameraDeviceInfo(info, name, deviceId)
    ALog.i("PanoramaCameraViewModel", "asyncGetDeviceInfoAfterConnected info: $effect")
    sendEffect { effect }
}
