/*
 * Receives audio, video, gyro, exposure, live-control and capture callbacks from the preview
 * pipeline and routes each one to the shared render object. Audio is queued and trimmed under the
 * render's audio lock before a task goes to the live handler. Video raises a cache counter under
 * its own lock before a task goes to the preview handler. Live start and stop run on the live
 * handler, screen capture on the render queue, and gyro, exposure and preview-delta work on the
 * preview handler.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

import com.melsatra.arvbmg.util.TimeCost;
import com.melsatra.onestream.ImageData;
import com.melsatra.onestream.OneStreamPipeline;
import com.melsatra.onestream.pipeline.ICameraLivePipline;
import com.melsatra.onestream.pipeline.ICameraPreviewPipeline;
import com.melsatra.onestream.pipeline.ICameraPreviewScreenCaptureCallback;

class CameraPreviewPipelineListener extends CameraDataListener implements ICameraPreviewPipeline {

    private static final String LOG_TAG = "arvbmg";

    final BMGCameraPreviewerSessionRender render;

    CameraPreviewPipelineListener(final BMGCameraPreviewerSessionRender inRender) {
        super();
        this.render = inRender;
        // The same render object also fills the inherited session field, so base-class code works
        // on the same instance.
        this.session = inRender;
    }

    @Override
    public void onAudioStream(final long timestampNs, final byte[] data) {
        synchronized (render.mCameraLiveAudioSync) {
            // Once live audio is stopped, the sample is dropped and no live task is posted,
            // because the return skips the post below.
            if (render.mCameraLiveAudioStopped) {
                if (render.isDebug()) {
                    Log.i(LOG_TAG, "audio mux stopped1");
                }
                return;
            }
            final BMGCameraPreviewerSessionRender.AudioLiveData audioLiveData = new BMGCameraPreviewerSessionRender.AudioLiveData();
            audioLiveData.data = data;
            audioLiveData.ptsNs = timestampNs;
            render.mCameraLiveAudioSampleList.add(audioLiveData);
            if (render.isDebug()) {
                Log.i(LOG_TAG, " mCameraLiveAudioSampleList size " + render.mCameraLiveAudioSampleList.size());
            }
            // Samples older than the last discarded video frame are popped from the head. For
            // example, with a discard pts of 5000 and queued pts 4000, 4500, 5200, the first two
            // go. A value of -1 or 0 skips this step.
            if (render.mLastDiscardVideoFramePtsNs > 0) {
                while (!render.mCameraLiveAudioSampleList.isEmpty()) {
                    final long headTimeStampNs = render.mCameraLiveAudioSampleList.getFirst().ptsNs;
                    if (render.mLastDiscardVideoFramePtsNs <= headTimeStampNs) {
                        break;
                    }
                    Log.e(LOG_TAG, "discard audio pts directly ( " + render.mCameraLiveAudioSampleList.getFirst().ptsNs + " < " + render.mLastDiscardVideoFramePtsNs + ") mCameraLiveAudioSampleList size " + render.mCameraLiveAudioSampleList.size());
                    render.mCameraLiveAudioSampleList.pop();
                }
            }
            // Trimming starts only once the list passes the sample count, then pops the oldest
            // samples down to the discard limit. For example, a count of 10 and a limit of 6 turn
            // a list of 11 into 6.
            if (render.mCameraLiveAudioSampleList.size() > render.mCameraLiveAudioSampleCnt) {
                while (render.mCameraLiveAudioSampleList.size() > render.mCameraLiveAudioDiscardLimitSize) {
                    Log.e(LOG_TAG, "camera audio too much cache " + render.mCameraLiveAudioSampleList.size()
                            + " > " + render.mCameraLiveAudioDiscardLimitSize +
                            "discard audio pts " + render.mCameraLiveAudioSampleList.getFirst().ptsNs);
                    render.mCameraLiveAudioSampleList.pop();
                }
            }
        }
        // Posted outside the lock, once for each sample that was accepted.
        render.runOnCameraLiveHandler(new CameraLiveAudioTask(this));
    }

    @Override
    public void onExposureStream(final long timestampNs, final double exposure) {
        // The timer starts at callback time and travels with the task.
        final TimeCost cost = TimeCost.newInstance("onExposureStream");
        render.runOnCameraPreviewHandlerWorkaroud(new ExposureTask(this, timestampNs, exposure, cost), "onExposureStream");
    }

    @Override
    public void onGyroStream(final byte[] data, final long timestampNs) {
        final TimeCost cost = TimeCost.newInstance("onGyroStream");
        render.runOnCameraPreviewHandlerWorkaroud(new GyroTask(this, timestampNs, data, cost), "onGyroStream");
    }

    @Override
    public void onScreenCapture(final int imageWidth, final int imageHeight, final String imagePath, final ICameraPreviewScreenCaptureCallback cameraPreviewScreenCaptureCallback) {
        render.addRenderTask(new PreviewScreenCaptureTask(this, imageWidth, imageHeight, imagePath, cameraPreviewScreenCaptureCallback));
    }

    @Override
    public void onStartLive(final OneStreamPipeline.RecordParam recordParam, final ICameraLivePipline cameraLivePipline) {
        final TimeCost cost = TimeCost.newInstance("onStartLive");
        render.runOnCameraLiveHandler(new StartLiveTask(this, recordParam, cameraLivePipline, cost));
    }

    @Override
    public void onStopLive() {
        Log.i(LOG_TAG, "onStopLive");
        // The video cache is cleared at once on the calling thread, before the stop runs on the
        // live handler.
        render.clearVideoCache();
        render.runOnCameraLiveHandler(new StopLiveTask(this));
    }

    @Override
    public void onUpdatePreviewDelta(final long previewDelta) {
        render.runOnCameraPreviewHandler(new DelayTask(this, previewDelta));
    }

    @Override
    public void onVideoStream(final ImageData[] imageData) {
        final TimeCost cost = TimeCost.newInstance("onVideoStream");

        // The counter is raised under the cache lock before the task is posted, so it already
        // includes this frame when the preview-handler task runs.
        synchronized (render.mSyncImageDataCache) {
            render.mVideoImageDataCacheSize++;
            if (render.isDebug()) {
                Log.i(LOG_TAG, " mVideoImageDataCacheSize " + render.mVideoImageDataCacheSize + " imageData2 size " + imageData[0].data.length);
            }
        }

        render.runOnCameraPreviewHandlerWorkaroud(new CameraLiveVideoTask(this, imageData, cost), "onVideoStream");
    }
}
