package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract
import com.ss.android.agilelogger.ALog

suspend fun PanoramaCameraViewModel.updateBattery() {
    val currentSavedDevice = savedDevice ?: return
    val networkId = currentSavedDevice.deviceBean.ssid
    val batteryPercent = getBatteryLevel(currentSavedDevice.device)
    ALog.d("PanoramaCameraViewModel", "updateBattery batteryPercent:$batteryPercent")
    // The battery read may suspend; if the saved device changed meanwhile, the reading is dropped
    // rather than shown for another device.
    if (networkId == savedDevice?.deviceBean?.ssid) {
        (state as PanoramaCameraContract.PanoramaCameraState)
            .copy(batteryPercent = batteryPercent)
            .let { newState ->
                sendAction { newState }
            }
    }
}
