// Stand-in for the camera SDK's camera object: one connected camera, its link type and state.
package com.melsatra.insta360.basecamera.camera;

public class BaseCamera {
    public enum ConnectType { NONE, USB, WIFI, BLE }

    private final ConnectType connectType;
    private final String host;
    private volatile boolean ready;
    private volatile String cameraType;

    public BaseCamera(ConnectType connectType, String host) {
        this.connectType = connectType;
        this.host = host;
    }

    public ConnectType getConnectType() {
        return connectType;
    }

    public String getHost() {
        return host;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public String getCameraType() {
        return cameraType;
    }

    public void setCameraType(String cameraType) {
        this.cameraType = cameraType;
    }
}
