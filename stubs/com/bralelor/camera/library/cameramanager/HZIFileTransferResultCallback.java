// Stand-in for the HZ camera library's file transfer callback (firmware upload).
package com.bralelor.camera.library.cameramanager;

public interface HZIFileTransferResultCallback extends HZICommandCommonResultCallback {
    void onProgress(int progress);
}
