/*
 * Reads the connected camera's battery level and shows it in the device list; when no device is
 * connected it does nothing.
 */
package com.f101.vrlite.biz.capture.view

import com.bravador.components.PanoramaSdk
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// updateBatteryForConnectedDevice 中启动的协程代码块
class BatteryUpdateContinuation(
    private val activity: CameraDeviceManageActivity
) {
    suspend fun invokeSuspend() {
        val connectedDevice = CameraDeviceManageActivity.getConnectedDevice(activity)
        if (connectedDevice != null) {
            val camera = PanoramaSdk.instance.getCamera(connectedDevice.cameraType)
            // The battery read runs on the caller's dispatcher; only the list update moves to
            // Main.
            val batteryPercent = CameraDeviceManageActivity.readBatteryPercent(activity, camera)
            ALog.d("CameraDeviceManage", "updateBattery batteryPercent: $batteryPercent")
            // Adapter changes must happen on the main thread, and the row is matched by the
            // device's SSID.
            withContext(Dispatchers.Main) {
                activity.deviceListAdapter.updateBatteryPercent(
                    connectedDevice.ssid,
                    batteryPercent
                )
            }
        }
    }
}
