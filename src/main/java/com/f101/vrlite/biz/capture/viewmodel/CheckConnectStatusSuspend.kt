package com.f101.vrlite.biz.capture.viewmodel

import com.bravador.components.base.device.CameraDevice
import com.ss.android.agilelogger.ALog

/**
 * Reconnects using the device's own model when still connected; otherwise only marks the state
 * disconnected.
 */
suspend fun PanoramaCameraViewModel.checkConnectStatus(it: CameraDevice){
    val isConnected = it.isConnected()
    ALog.i("PanoramaCameraViewModel", "onPageResume isConnected:${isConnected}")
    if (!isConnected) {
        this.updateConnectionState(false)
    } else {
        this.connectToCamera(it.cameraModel())
    }
}
