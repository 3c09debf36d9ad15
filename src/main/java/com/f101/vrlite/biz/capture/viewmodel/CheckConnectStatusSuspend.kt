package com.f101.vrlite.biz.capture.viewmodel

import com.bravador.components.base.device.CameraDevice
import com.ss.android.agilelogger.ALog

/**
 * Connects the camera over its Wi-Fi when the phone is still on it; otherwise only marks the state
 * disconnected.
 */
suspend fun PanoramaCameraViewModel.checkConnectStatus(it: CameraDevice){
    val isConnected = it.isConnected()
    ALog.i("PanoramaCameraViewModel", "onPageResume isConnected:${isConnected}")
    if (!isConnected) {
        this.reset()
    } else {
        PanoramaCameraViewModel.connectToCameraStatic(this, false)
    }
}
