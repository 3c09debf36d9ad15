// Stand-in for the camera SDK's connection state callback.
package com.melsatra.sdkcamera.camera.callback;

public interface ICameraChangedCallback {
    void onCameraStatusChanged(boolean enabled);

    void onCameraConnectError(int errorCode);
}
