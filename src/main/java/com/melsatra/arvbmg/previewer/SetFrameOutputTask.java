/*
 * Sets the media session's frame output and then reports the pipeline as created, so the callback
 * fires only after the output is in place.
 */
package com.melsatra.arvbmg.previewer;

class SetFrameOutputTask implements Runnable {

    final BMGCameraPreviewerSessionRender render;
    final BMGMediaSession.FrameOutput frameOutput;

    SetFrameOutputTask(final BMGCameraPreviewerSessionRender inRender, final BMGMediaSession.FrameOutput inFrameOutput) {
        super();
        this.render = inRender;
        this.frameOutput = inFrameOutput;
    }

    @Override
    public void run() {
        render.mediaSession.setFrameOutput(frameOutput);
        render.mCameraPipelineCallback.onCreateCameraPipeline(render.mICameraPreviewPipeline);
    }
}
