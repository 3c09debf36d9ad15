/*
 * Runnable posted by MultiviewTrackHandlerFunction.onInit, so that the camera preview track is set
 * up on the track handler thread.
 */
package com.melsatra.arvbmg.previewer;

// 在TrackHandler init
class InitCameraPreviewTrackTask implements Runnable {

    final MultiviewTrackHandlerFunction function;

    InitCameraPreviewTrackTask(MultiviewTrackHandlerFunction function) {
        this.function = function;
    }

    @Override
    public void run() {
        function.render.initCameraPreviewTrack();
    }
}
