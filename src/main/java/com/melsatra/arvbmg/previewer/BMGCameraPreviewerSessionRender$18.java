package com.melsatra.arvbmg.previewer;

/**
 * Forwards a multiview track result to mCameraPipelineCallback. The quat array is kept by
 * reference until the task runs.
 */
class BMGCameraPreviewerSessionRender$18 implements Runnable {

    final BMGCameraPreviewerSessionRender render;
    final float[] quat;
    final double doubleSrcTimeMs;

    BMGCameraPreviewerSessionRender$18(final BMGCameraPreviewerSessionRender inRender, final float[] quat, final double doubleSrcTimeMs) {
        super();
        this.render = inRender;
        this.quat = quat;
        this.doubleSrcTimeMs = doubleSrcTimeMs;
    }

    @Override
    public void run() {
       render.mCameraPipelineCallback.onCameraMultiviewTrackInfo(quat, doubleSrcTimeMs);
    }
}
