/*
 * Keeps the shared configure object in step with each firmware-info read and passes the outcome on
 * to an optional receiver; both success and failure update the configure object before the
 * receiver is called.
 */
package com.bralelor.camera.library.cameramanager;

/**
 * ConfigureFirmwareInfoCallback
 * <pre>
 * 读取固件信息后更新相机配置
 *
 * </pre>
 */
class ConfigureFirmwareInfoCallback  implements HZFirmwareManager.HZIReadFirmwareInfoCallback {
    final HZCameraConfigure configure;
    final HZCameraConfigure.IFirmwareInfoReceived receiver;

    ConfigureFirmwareInfoCallback(HZCameraConfigure configure,
                                  HZCameraConfigure.IFirmwareInfoReceived receiver) {
        this.configure = configure;
        this.receiver = receiver;
    }

    @Override
    public void onSucceed(HZCameraEvent event) {

    }

    /**
     * The receiver always gets kGetFirmwareInfo as the event, whatever event arrived, together
     * with the original error code.
     */
    @Override
    public void onFailed(HZCameraEvent event, int error) {
        this.configure.resetFirmwareInfo();
        if (this.receiver != null) {
            this.receiver.onFailed(HZCameraEvent.kGetFirmwareInfo, error);
        }
    }

    @Override
    public void onFirmwareInfoReceived(HZFirmwareInfoModel info) {
        // A null model is still handed to updateFirmwareInfo; only after that is it reported to
        // the receiver as a failure with code 2008.
        this.configure.updateFirmwareInfo(info);
        if (this.receiver != null) {
            if (info != null) {
                this.receiver.onFirmwareInfoReceived(info);
            } else {
                this.receiver.onFailed(HZCameraEvent.kGetFirmwareInfo, 2008);
            }
        }
    }
}
