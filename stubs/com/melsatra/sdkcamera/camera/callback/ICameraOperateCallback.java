// Stand-in for the camera SDK's operation result callback.
package com.melsatra.sdkcamera.camera.callback;

public interface ICameraOperateCallback {
    void onSuccessful();

    void onFailed();

    void onCameraConnectError();
}
