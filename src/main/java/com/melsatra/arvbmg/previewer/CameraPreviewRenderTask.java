/*
 * Runnable posted to the track handler by MultiviewTrackHandlerFunction. It renders one sample
 * group for tracking and hands any result straight to trackSample on that same thread.
 */
package com.melsatra.arvbmg.previewer;

import com.melsatra.graphicpath.insmedia.common.VideoSampleGroup;

// 在TrackHandler render
class CameraPreviewRenderTask implements Runnable {

    final MultiviewTrackHandlerFunction function;
    final VideoSampleGroup sampleGroup;

    CameraPreviewRenderTask(MultiviewTrackHandlerFunction function, VideoSampleGroup sampleGroup) {
        this.function = function;
        this.sampleGroup = sampleGroup;
    }

    @Override
    public void run() {
        long handle = function.render.cameraPreviewTrackRender(sampleGroup);
        // Zero means there is no result to send.
        if (handle != 0) {
            // 发送track的结果
            function.render.trackSample(handle);
        }
    }
}
