/*
 * Render-thread task used by MultiviewTrackSyncFunction. It renders a sample group for tracking,
 * then moves the result handle to the track handler as a TrackSampleTask, so that trackSample runs
 * there.
 */
package com.melsatra.arvbmg.previewer;

import com.melsatra.graphicpath.insmedia.common.VideoSampleGroup;

class CameraPreviewSampleRenderTask extends RenderTask {

    final MultiviewTrackSyncFunction function;
    final VideoSampleGroup sampleGroup;

    CameraPreviewSampleRenderTask(MultiviewTrackSyncFunction function, VideoSampleGroup sampleGroup) {
        this.function = function;
        this.sampleGroup = sampleGroup;
    }

    @Override
    protected void doTask() {
        long handle = function.render.cameraPreviewTrackRender(sampleGroup);
        // A zero handle creates no follow-up task.
        if (handle != 0) {
            // 无法投递到TrackHandler时释放结果
            if (!function.render.runOnCameraPreviewTrackHandlerWorkaround(new TrackSampleTask(this, handle), "onPutSourceSampleOnly")) {
                new VideoSampleGroup(handle).free();
            }
        }
    }
}
