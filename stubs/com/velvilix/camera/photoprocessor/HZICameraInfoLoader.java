// Stand-in for the HZ photo processor's camera info loader interface.
package com.velvilix.camera.photoprocessor;

import com.bralelor.camera.library.camerainfo.LoadedCallback;

public interface HZICameraInfoLoader {
    void loadCameraInfo(String cameraSerial, String cameraType, LoadedCallback callback);
}
