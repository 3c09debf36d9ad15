// Stand-in for the camera SDK's registry of connected cameras, one per link type.
package com.melsatra.insta360.basecamera.camera;

import java.util.EnumMap;
import java.util.Map;

public class CameraManager {
    private static final CameraManager instance = new CameraManager();
    private final Map<BaseCamera.ConnectType, BaseCamera> cameras = new EnumMap<>(BaseCamera.ConnectType.class);

    public static CameraManager getInstance() {
        return instance;
    }

    public synchronized BaseCamera getCameraByConnectType(BaseCamera.ConnectType type) {
        return cameras.get(type);
    }

    /** The connected camera in use (Wi-Fi first), or null. */
    public synchronized BaseCamera getPrimaryActiveCamera(boolean includeBle) {
        for (BaseCamera.ConnectType type : new BaseCamera.ConnectType[]{BaseCamera.ConnectType.WIFI,
                BaseCamera.ConnectType.USB, BaseCamera.ConnectType.BLE}) {
            BaseCamera camera = cameras.get(type);
            if (camera != null && camera.isReady() && (includeBle || type != BaseCamera.ConnectType.BLE)) {
                return camera;
            }
        }
        return null;
    }

    public synchronized void putCamera(BaseCamera camera) {
        cameras.put(camera.getConnectType(), camera);
    }

    public synchronized void removeCamera(BaseCamera.ConnectType type) {
        cameras.remove(type);
    }

    /** Drops the camera from the registry if it is the one held for its link type. */
    public synchronized void destroyCamera(BaseCamera camera) {
        cameras.remove(camera.getConnectType(), camera);
    }

    /** The app's policy for the cameras the SDK opens (camera.callback.CameraConfiguration). */
    public interface IConfiguration {
        java.util.List<CameraType> getSupportCamera();

        java.util.List<CameraType> getForbidActiveCamera();

        java.util.List<CameraType> getAuthorizationCamera();

        boolean onOpenCamera(BaseCamera.ConnectType connectType, java.util.List<BaseCamera> cameras);

        java.util.List<com.melsatra.insta360.basecamera.camera.check.ICameraCheck> getCameraCheckActivationList(String serialNumber, BaseCamera.ConnectType connectType);

        boolean isAuthorized(String serialNumber);

        boolean savePreviewStreamAndGyroData();

        boolean isVpnEstablishedByOtherApp();
    }
}
