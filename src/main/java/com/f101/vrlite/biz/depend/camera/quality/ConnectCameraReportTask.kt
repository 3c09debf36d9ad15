/*
 * Builds the camera-connect report after a 300 ms pause and sends it as the "connect_camera" step
 * through the event listener. connectCameraReportBlock wraps a new ConnectCameraReportTask in a
 * coroutine block, so each launch reads camera, Wi-Fi and init-tracker state only once the delay
 * has passed.
 */
package com.f101.vrlite.biz.depend.camera.quality

import com.f101.vrlite.biz.depend.camera.info.InitTracker
import com.f101.vrlite.biz.depend.camera.util.StringUtils
import com.bravador.components.base.api.PanoramaCamera
import com.bravador.components.base.network.NetworkUtils
import com.d.report.callback.EventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** The block CameraConnectReporter.uploadCameraInfo launches. */
internal fun connectCameraReportBlock(camera: PanoramaCamera, initTracker: InitTracker, eventTracker: EventListener):
        suspend CoroutineScope.() -> Unit = { ConnectCameraReportTask(camera, initTracker, eventTracker)() }

internal class ConnectCameraReportTask(
    private val camera: PanoramaCamera,
    private val initTracker: InitTracker,
    private val eventTracker: EventListener
) {
    suspend operator fun invoke() {

        // 延迟 300ms 后再上报
        delay(300)

        // Camera and Wi-Fi strings all pass through StringUtils.orUnknown before being stored.
        val params = mutableMapOf<String, Any>()
        params["camera_model"] = StringUtils.orUnknown(camera.model)
        params["camera_number"] = StringUtils.orUnknown(camera.serialNumber)
        params["camera_firmware"] = StringUtils.orUnknown(camera.firmwareVersion)
        params["ssid"] = StringUtils.orUnknown(NetworkUtils.getWifiSsid())
        // Booleans are sent as 1 or 0, so a tracker that has initialised yields has_init = 1.
        params["has_init"] = if (initTracker.hasInit) 1 else 0
        params["init_duration"] = initTracker.initDuration
        // This task always reports success; no other value is ever put here.
        params["is_init_success"] = 1
        // Reported as a finished step of the connect event, right away rather than held back.
        eventTracker.onStepWithParams("connect_camera", params)
    }
}
