// Stand-in for the camera SDK's camera object: one connected camera, its link type and state.
package com.melsatra.insta360.basecamera.camera;

public class BaseCamera {
    public enum ConnectType { NONE, USB, WIFI, BLE }

    private final ConnectType connectType;
    private final String host;
    private volatile boolean ready;
    private volatile String cameraType;
    private volatile int batteryLevel;
    private volatile boolean charging;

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

    /** "http://host:" — the firmware upload URL is this, the port and the upload path. */
    public String getCameraHost() {
        int colon = host.lastIndexOf(':');
        return "http://" + (colon < 0 ? host : host.substring(0, colon)) + ":";
    }

    public int getPort() {
        int colon = host.lastIndexOf(':');
        return colon < 0 ? 80 : Integer.parseInt(host.substring(colon + 1));
    }

    public String getFirmwareUploadPath() {
        return "/firmware/upload";
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public boolean isCharging() {
        return charging;
    }

    public void setPowerState(int batteryLevel, boolean charging) {
        this.batteryLevel = batteryLevel;
        this.charging = charging;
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

    // Added by the media part for the preview profiles (camera/preview): firmware version and lens offset.
    private String fwVersion = "";
    private String mediaOffset = "";

    public String getFWVersion() {
        return fwVersion;
    }

    public String getMediaOffset() {
        return mediaOffset;
    }

    public void setCameraInfo(String fwVersion, String mediaOffset) {
        this.fwVersion = fwVersion;
        this.mediaOffset = mediaOffset;
    }
}
