// Stand-in for the HZ camera library's firmware state check: reads the camera's firmware version
// and tells the caller when the version list (data) offers an upgrade for it.
package com.bralelor.camera.library.cameramanager;

class FirmwareStateCheckCallback implements HZFirmwareManager.HZIReadFirmwareInfoCallback {
    private final HZFirmwareManager manager;
    private final HZFirmwareManager.HZIFirmwareStateCallback done;
    private final byte[] data;

    FirmwareStateCheckCallback(HZFirmwareManager manager, HZFirmwareManager.HZIFirmwareStateCallback done, byte[] data) {
        this.manager = manager;
        this.done = done;
        this.data = data;
    }

    @Override
    public void onFirmwareInfoReceived(HZFirmwareInfoModel info) {
        HZFirmwareManager.VersionModel version = info == null ? null : manager.checkFirmwareState(data, info.mFirmwareVersion);
        if (version != null && done != null) {
            done.onNeedUpgradeTo(version);
        }
    }

    @Override
    public void onSucceed(HZCameraEvent event) {
    }

    @Override
    public void onFailed(HZCameraEvent event, int errorCode) {
    }
}
