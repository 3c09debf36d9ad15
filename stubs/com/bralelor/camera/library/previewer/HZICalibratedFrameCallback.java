// Stand-in for the HZ camera library's calibrated preview frame callback.
package com.bralelor.camera.library.previewer;

public interface HZICalibratedFrameCallback {
    void onCalibratedFrame(byte[] data, int width, int height);
}
