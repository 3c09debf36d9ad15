// Stand-in for the camera SDK's capture status listener.
package com.melsatra.sdkcamera.camera.callback;

public interface ICaptureStatusListener {
    /** The files a capture shot; none when it failed. */
    void onCaptureFinish(String[] filePaths);
}
