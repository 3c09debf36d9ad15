/*
 * Receives integer progress updates; stitchPicture registers it with the native stitcher.
 */
package com.bralelor.camera.library.stitch;

public interface ProgressCallback {
    void onProgress(int progress);
}
