// Stand-in for the HZ camera library's callback of commands with progress and timeout.
package com.bralelor.camera.library.cameramanager;

public interface HZICommandWithTimeoutResultCallback extends HZICommandCommonResultCallback {
    default void onProgress(HZCameraEvent event, float percentage) {
    }

    void onTimeout(HZCameraEvent event);
}
