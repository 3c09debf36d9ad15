// Stand-in for the HZ camera library's connector: opens the TCP connection to the camera at
// ServerConfig's address through DeviceConnector and reports the connection state.
package com.bralelor.camera.library.cameramanager;

import com.bralelor.camera.library.response.DeviceConnector;
import com.bralelor.camera.library.response.ServerConfig;

public class HZCameraConnector implements DeviceConnector.DeviceListener {
    public enum ErrorType {
        kConnectFailed,
        kDisconnected,
        kNoKeepAlivePacket,
        kClosedByRemote,
        kUnexpected
    }

    public interface ICallback {
        void onCameraConnected();

        void onCameraConnectFailed(ErrorType errType);

        void onCameraDisconnected(ErrorType errType);
    }

    private static HZCameraConnector instance;
    private volatile ICallback callback;
    private volatile boolean connected;
    private volatile String cameraSsid;

    public static HZCameraConnector sharedConnector() {
        synchronized (HZCameraConnector.class) {
            if (instance == null) {
                instance = new HZCameraConnector();
            }
        }
        return instance;
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getCameraSsid() {
        return cameraSsid;
    }

    public void connectCamera(String ssid) {
        cameraSsid = ssid;
        HZCameraStateObserver.sharedObserver();
        DeviceConnector connector = DeviceConnector.getInstance();
        connector.setDeviceListener(this);
        connector.connect(ServerConfig.getInstance().getServerAddress());
    }

    public void disconnectCamera() {
        DeviceConnector.getInstance().sendHeartbeat();
    }

    private void lost(ErrorType type) {
        connected = false;
        ICallback cb = callback;
        if (cb != null) {
            cb.onCameraDisconnected(type);
        }
    }

    @Override
    public void onDeviceConnectFailed() {
        connected = false;
        ICallback cb = callback;
        if (cb != null) {
            cb.onCameraConnectFailed(ErrorType.kConnectFailed);
        }
    }

    @Override
    public void onDeviceConnected() {
        connected = true;
        ICallback cb = callback;
        if (cb != null) {
            cb.onCameraConnected();
        }
    }

    @Override
    public void onDeviceDisconnected() {
        lost(ErrorType.kDisconnected);
    }

    @Override
    public void onDeviceDisconnectedByNoKeepAlivePacketReceived() {
        lost(ErrorType.kNoKeepAlivePacket);
    }

    @Override
    public void onDeviceDisconnectedByRemoteDevice() {
        lost(ErrorType.kClosedByRemote);
    }

    @Override
    public void onDeviceDisconnectedUnexpected() {
        lost(ErrorType.kUnexpected);
    }
}
