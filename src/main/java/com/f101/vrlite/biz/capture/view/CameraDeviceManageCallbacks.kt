package com.f101.vrlite.biz.capture.view

import android.content.DialogInterface
import com.bravador.components.CameraBrand
import com.bravador.components.base.api.PanoramaCamera
import com.f101.vrlite.base.uicomponents.dialog.AlertDialog
import com.f101.vrlite.biz.capture.CaptureUtilsKt
import com.f101.vrlite.biz.capture.bean.CameraDeviceBean
import com.f101.vrlite.biz.capture.callback.BaseCameraConnectCallback
import com.f101.vrlite.biz.capture.ui.devicemanage.ScannedCameraDeviceListFragment

/** Reuses the scanned-device sheet tagged "ScanedDeviceList", else a new one (not yet added). */
internal class ScannedDeviceListProvider(private val activity: CameraDeviceManageActivity) : () -> ScannedCameraDeviceListFragment {
    override fun invoke(): ScannedCameraDeviceListFragment =
        activity.supportFragmentManager.findFragmentByTag("ScanedDeviceList") as? ScannedCameraDeviceListFragment
            ?: ScannedCameraDeviceListFragment()
}

/** "Connect" on the device info sheet: closes the sheet and connects that device. */
internal class DeviceSelectedHandler(private val activity: CameraDeviceManageActivity) : (CameraDeviceBean) -> Unit {
    override fun invoke(bean: CameraDeviceBean) {
        CameraDeviceManageActivity.dismissPanels(activity)
        CameraDeviceManageActivity.connect(activity, bean)
    }
}

/** "Connect" on the scanned list: the selected row, if any, is connected. */
internal class DeviceConfirmHandler(private val activity: CameraDeviceManageActivity) : (CameraDeviceBean?) -> Unit {
    override fun invoke(bean: CameraDeviceBean?) {
        if (bean == null) return
        CameraDeviceManageActivity.dismissPanels(activity)
        CameraDeviceManageActivity.connect(activity, bean)
    }
}

/** Closing the info sheet forgets the clicked device, so closing the guide later reopens nothing. */
internal class ClearDeviceSelectionAction(private val activity: CameraDeviceManageActivity) : () -> Unit {
    override fun invoke() = CameraDeviceManageActivity.clearClickedDevice(activity)
}

/** One connect attempt from the device page (90 s timeout, quality report): the result goes back to the page. */
internal class CameraInitCallback(
    camera: PanoramaCamera,
    bean: CameraDeviceBean,
    private val activity: CameraDeviceManageActivity
) : BaseCameraConnectCallback(camera, bean) {
    override fun onConnectSuccess(cameraBrand: CameraBrand, cameraDeviceBean: CameraDeviceBean) =
        activity.runOnUiThread { CameraDeviceManageActivity.onConnectSuccess(activity, cameraBrand, cameraDeviceBean) }

    override fun onConnectFail(cameraBrand: CameraBrand, cameraDeviceBean: CameraDeviceBean, errCode: Int, errMsg: String?) =
        activity.runOnUiThread { CameraDeviceManageActivity.onConnectFailure(activity, cameraBrand, cameraDeviceBean, errCode, errMsg) }
}

/** Alert shown when the phone is on the camera's Wi-Fi but the camera did not answer. */
internal class ConnectFailedAlert(
    private val activity: CameraDeviceManageActivity,
    private val bean: CameraDeviceBean
) : (AlertDialog.AlertBuilder) -> Unit {
    override fun invoke(builder: AlertDialog.AlertBuilder) {
        builder.setTitle("连接失败")
        builder.setContent("已连接 ${bean.ssid}，但相机未响应，请检查相机是否开机后重试")
        builder.setPositiveText("去设置")
        builder.setNegativeText("取消")
        builder.setPositiveAction { dialog: DialogInterface ->
            dialog.dismiss()
            CaptureUtilsKt.openWifiSettings(activity)
        }
    }
}
