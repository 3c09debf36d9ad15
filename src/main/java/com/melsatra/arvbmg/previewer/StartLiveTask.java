/*
 * Live-handler task that begins a live session. It rejects a session already in progress, resets
 * timestamps and both sample queues under their locks, and stores the record parameters and live
 * pipeline on the render. When there is no audio, it sets up and starts the live output at once.
 * Unless preview-to-live is set, a render-queue task is then added.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

import com.melsatra.arvbmg.util.TimeCost;
import com.melsatra.onestream.OneStreamPipeline;
import com.melsatra.onestream.pipeline.ICameraLivePipline;

class StartLiveTask implements Runnable {

    private static final String LOG_TAG = "arvbmg";

    final CameraPreviewPipelineListener outer;
    final OneStreamPipeline.RecordParam recordParam;
    final ICameraLivePipline cameraLivePipline;
    final TimeCost cost;

    StartLiveTask(final CameraPreviewPipelineListener inOuter, final OneStreamPipeline.RecordParam inRecordParam, final ICameraLivePipline inCameraLivePipline, final TimeCost inCost) {
        super();
        this.outer = inOuter;
        this.recordParam = inRecordParam;
        this.cameraLivePipline = inCameraLivePipline;
        this.cost = inCost;
    }

    @Override
    public void run() {
        // A live streamer or a video muxer that is still set means the previous session was not
        // stopped, so it throws instead of overwriting it.
        if (outer.render.mCameraLive != null || outer.render.mCameraVideoMux != null) {
            throw new IllegalStateException("onStartLive mCameraLive not null");
        }

        // -1 marks both timestamps as unset; the audio callback's discard step only acts on values
        // above zero.
        outer.render.mFirstLiveTimestampMs = -1;
        outer.render.mLastDiscardVideoFramePtsNs = -1;

        // Each queue is reset under the same lock its callback uses, so a sample arriving now
        // cannot land in a half-cleared list.
        synchronized (outer.render.mCameraLiveVideoSync) {
            outer.render.mCameraLiveVideoStopped = false;
            outer.render.mCameraLiveVideoSampleList.clear();
        }

        synchronized (outer.render.mCameraLiveAudioSync) {
            outer.render.mCameraLiveAudioStopped = false;
            outer.render.mCameraLiveAudioSampleList.clear();
            outer.render.mPushLiveTimestampNsList.clear();
        }

        outer.render.mRecordParam = recordParam;
        outer.render.mCameraLivePipline = cameraLivePipline;
        outer.render.mPreviewToLive = recordParam.mPreviewToLive;
        Log.i(LOG_TAG, " recordParam.hasAudio " + recordParam.hasAudio + " mPreviewToLive " + outer.render.mPreviewToLive + " h265 " + recordParam.mPreviewToLive);
        // With audio, setup is not done here. Without it, setup must leave either a live streamer,
        // which is started, or a video muxer; otherwise it throws.
        if (!recordParam.hasAudio) {
            outer.render.initStartLive();
            if (outer.render.mCameraLive != null) {
                outer.render.mCameraLive.start();
            } else if (outer.render.mCameraVideoMux == null) {
                throw new IllegalArgumentException("neither camera live or video mux init suc");
            }
        }

        if (!outer.render.isPreviewToLive()) {
            outer.render.addRenderTask(new StartLiveRenderTask(this));
        }
        if (outer.render.isDebug()) {
            cost.cost();
        }
    }
}
