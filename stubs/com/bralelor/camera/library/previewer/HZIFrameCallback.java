// Stand-in for the HZ camera library's live preview frame callback.
package com.bralelor.camera.library.previewer;

public interface HZIFrameCallback {
    void onFrame(byte[] data, int len, int width, int height);
}
