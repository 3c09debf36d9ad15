package com.f101.vrlite.biz.depend.camera.quality

import com.f101.vrlite.biz.depend.vrquality.util.toReportValue
import com.bravador.components.base.network.NetworkUtils
import kotlinx.coroutines.delay

internal class ConnectCameraReportTask(private val tracker: CameraConnectQualityTracker) {
    suspend operator fun invoke() {

        // 延迟 300ms 后再上报
        delay(300)

        val params = mutableMapOf<String, Any>()
        params["camera_model"] = tracker.camera.model.toReportValue()
        params["camera_number"] = tracker.camera.serialNumber.toReportValue()
        params["camera_firmware"] = tracker.camera.firmwareVersion.toReportValue()
        params["ssid"] = NetworkUtils.getWifiSsid().toReportValue()
        // Reported as 1/0, not as a boolean.
        params["has_init"] = if (tracker.initTracker.hasInit) 1 else 0
        params["init_duration"] = tracker.initTracker.initDuration
        // Always 1 here, even when has_init is 0.
        params["is_init_success"] = 1
        tracker.eventTracker.track("connect_camera", params)
        // Flushes right after tracking, so this event is not held back in a batch.
        tracker.eventTracker.flush()
    }
}
