// Stand-in for the HZ camera library's configuration holder: keeps the connected camera's
// firmware info and calibration table version read over the device connection.
package com.bralelor.camera.library.cameramanager;

public class HZCameraConfigure {
    public interface IFirmwareInfoReceived {
        void onFirmwareInfoReceived(HZFirmwareInfoModel info);

        void onFailed(HZCameraEvent event, int errorCode);
    }

    public interface HZIFirmwareReadCallback extends IFirmwareInfoReceived {
        void onTimeout(HZCameraEvent event);
    }

    public interface ICalibrationTableInfoUpdated {
        void onCaliTableVersionReceived(String version);

        void onUpdateCaliTableVersionFailed();
    }

    private static HZCameraConfigure instance;
    private volatile HZFirmwareInfoModel currentFirmwareInfo;
    volatile String caliTableVersion;

    public static HZCameraConfigure sharedConfigure() {
        synchronized (HZCameraConfigure.class) {
            if (instance == null) {
                instance = new HZCameraConfigure();
            }
        }
        return instance;
    }

    public HZFirmwareInfoModel getCurrentFirmwareInfo() {
        return currentFirmwareInfo;
    }

    void updateFirmwareInfo(HZFirmwareInfoModel info) {
        currentFirmwareInfo = info;
        caliTableVersion = info != null ? info.mCaliTableVersion : null;
    }

    void resetFirmwareInfo() {
        currentFirmwareInfo = null;
        caliTableVersion = null;
    }

    public void requestFirmwareInfo(IFirmwareInfoReceived receiver) {
        HZFirmwareManager.sharedManager().getFirmwareInfo(new ConfigureFirmwareInfoCallback(this, receiver));
    }

    public void requestCaliTableVersion(ICalibrationTableInfoUpdated listener) {
        HZCameraSettings.sharedSettings().getFirmwareInfo(new CalibrationTableInfoCallback(this, listener));
    }
}
