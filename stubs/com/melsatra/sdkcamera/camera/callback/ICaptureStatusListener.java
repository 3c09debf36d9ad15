// Stand-in for the camera SDK's capture status listener.
package com.melsatra.sdkcamera.camera.callback;

public interface ICaptureStatusListener {
    void onCaptureFinish(String[] filePaths);

    default void onCaptureError(int errorCode) {
    }
}
