/*
 * Render-task form of a track render step, used by MultiviewTrackRenderTaskFunction. doTask
 * renders the sample group and then tracks the result on the same thread.
 */
package com.melsatra.arvbmg.previewer;

import com.melsatra.graphicpath.insmedia.common.VideoSampleGroup;

class CameraPreviewRenderSampleTask extends RenderTask {

    final MultiviewTrackRenderTaskFunction function;
    final VideoSampleGroup sampleGroup;

    CameraPreviewRenderSampleTask(MultiviewTrackRenderTaskFunction function, VideoSampleGroup sampleGroup) {
        this.function = function;
        this.sampleGroup = sampleGroup;
    }

    @Override
    protected void doTask() {
        long handle = function.render.cameraPreviewTrackRender(sampleGroup);
        // A zero handle means no track result was produced, so nothing is passed on.
        if (handle != 0) {
            function.render.trackSample(handle);
        }
    }
}
