/*
 * Runnable posted to the track handler by CameraPreviewSampleRenderTask. It passes one render
 * result handle to trackSample on that thread.
 */
package com.melsatra.arvbmg.previewer;

class TrackSampleTask implements Runnable {

    final CameraPreviewSampleRenderTask task;
    final long sampleWrap;

    TrackSampleTask(CameraPreviewSampleRenderTask task, long sampleWrap) {
        this.task = task;
        this.sampleWrap = sampleWrap;
    }

    @Override
    public void run() {
        task.function.render.trackSample(sampleWrap);
    }
}
