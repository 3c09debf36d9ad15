/*
 * Tears down the camera pipeline in a fixed order: the callback hears of the release first, then
 * the media session terminates, the stabilizer is released and nulled, and the image list is
 * emptied. The latch counts down last, so a waiter resumes only after all of it.
 */
package com.melsatra.arvbmg.previewer;

import java.util.concurrent.CountDownLatch;

class ReleasePipelineTask implements Runnable {

    final BMGCameraPreviewerSessionRender render;
    final CountDownLatch latch;

    ReleasePipelineTask(final BMGCameraPreviewerSessionRender inRender, final CountDownLatch inLatch) {
        super();
        this.render = inRender;
        this.latch = inLatch;
    }

    @Override
    public void run() {
        render.mCameraPipelineCallback.onReleaseCameraPipeline(render.mICameraPreviewPipeline);
        render.mediaSession.terminate();
        if (render.mRealTimeStabilizer != null) {
            render.mRealTimeStabilizer.release();
            render.mRealTimeStabilizer = null;
        }
        render.mImageDataList.clear();
        latch.countDown();
    }
}
