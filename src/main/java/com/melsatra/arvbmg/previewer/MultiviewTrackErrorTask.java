/*
 * Reports a multiview tracking failure to the pipeline callback, sending the fixed code -9002
 * along with the result value and source time in milliseconds given at construction.
 */
package com.melsatra.arvbmg.previewer;

class MultiviewTrackErrorTask implements Runnable {

    final BMGCameraPreviewerSessionRender render;
    final int ret;
    final double doubleSrcTimeMs;

    MultiviewTrackErrorTask(final BMGCameraPreviewerSessionRender inRender, final int ret, final double doubleSrcTimeMs) {
        super();
        this.render = inRender;
        this.ret = ret;
        this.doubleSrcTimeMs = doubleSrcTimeMs;
    }

    @Override
    public void run() {
        render.mCameraPipelineCallback.onCameraMultiviewTrackError(-9002, ret, doubleSrcTimeMs);
    }

}
