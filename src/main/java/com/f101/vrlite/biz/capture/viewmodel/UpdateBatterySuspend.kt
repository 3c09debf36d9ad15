/*
 * Asks the saved camera for its battery level through a callback, suspending until
 * BatteryPercentCallback resumes the continuation, then stores the percentage in state.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun PanoramaCameraViewModel.updateBattery() {
    val currentSavedDevice = savedDevice ?: return
    val networkId = currentSavedDevice.device.ssid
    val batteryPercent = suspendCancellableCoroutine<Float> {
        currentSavedDevice.camera.requestBatteryLevel(BatteryPercentCallback(it))
    }
    ALog.d("PanoramaCameraViewModel", "updateBattery batteryPercent:$batteryPercent")
    // Skips the update when the saved device's network changed during the wait.
    if (networkId == savedDevice?.device?.ssid) {
        state.copy(state.cameraStatus, batteryPercent, state.cameraType)
            .let { newState ->
                setState(PanoramaStateReducer(newState))
            }
    }
}
