package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.suspendCancellableCoroutine
import com.bravador.components.CameraBrand

suspend fun PanoramaCameraViewModel.updateBattery() {
    val currentSavedDevice = savedDevice ?: return
    val networkId = currentSavedDevice.device.ssid
    val level = suspendCancellableCoroutine<Float> {
        currentSavedDevice.camera.requestBatteryLevel(BatteryPercentCallback(it))
    }
    // The HZ cameras (XHW, XiXun) report a percent, the others a fraction: the panel shows a
    // fraction (BatteryPercentResolver).
    val brand = currentSavedDevice.camera.cameraType
    val batteryPercent = if (brand == CameraBrand.XHW || brand == CameraBrand.XiXun) level / 100f else level
    ALog.d("PanoramaCameraViewModel", "updateBattery batteryPercent:$batteryPercent")
    // The battery read may suspend; if the saved device changed meanwhile, the reading is dropped
    // rather than shown for another device.
    if (networkId == savedDevice?.device?.ssid) {
        state.copy(state.cameraStatus, batteryPercent, state.cameraType)
            .let { newState ->
                setState(PanoramaStateReducer(newState))
            }
    }
}
