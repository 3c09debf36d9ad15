/*
 * Forwards a tracking quaternion and its source time in milliseconds to the pipeline callback. The
 * array reference is passed on as received, so the callback sees its contents as they are when the
 * task runs.
 */
package com.melsatra.arvbmg.previewer;

class MultiviewTrackInfoTask implements Runnable {

    final BMGCameraPreviewerSessionRender render;
    final float[] quat;
    final double doubleSrcTimeMs;

    MultiviewTrackInfoTask(final BMGCameraPreviewerSessionRender inRender, final float[] quat, final double doubleSrcTimeMs) {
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
