// Stand-in for the HZ camera library's camera info load callback.
package com.bralelor.camera.library.camerainfo;

public interface LoadedCallback {
    void onLoadCameraInfoSucceed(String cameraSerial, String cameraType);

    void onLoadCameraInfoFailed(String cameraSerial, int errCode);
}
