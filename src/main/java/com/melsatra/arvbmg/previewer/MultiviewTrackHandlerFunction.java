/*
 * Track strategy that does all track work on the track handler thread. onInit posts setup,
 * onDeinit posts teardown and blocks until it has run, and onPutSourceSample decides for each
 * sample whether it is tracked or passed on.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

import com.melsatra.graphicpath.insmedia.common.VideoSampleGroup;

import java.util.concurrent.CountDownLatch;

/**
 * Track的初始化、渲染和释放都在TrackHandler线程中进行
 */
class MultiviewTrackHandlerFunction implements BMGCameraPreviewerSessionRender.MultiviewTrackFunction {

    final BMGCameraPreviewerSessionRender render;

    MultiviewTrackHandlerFunction(BMGCameraPreviewerSessionRender render) {
        this.render = render;
    }

    @Override
    public void onInit() {
        // Nothing waits for this task, unlike onDeinit.
        render.runOnCameraPreviewTrackHandler(new InitCameraPreviewTrackTask(this));
    }

    @Override
    public void onDeinit() {
        final CountDownLatch latch = new CountDownLatch(1);
        render.runOnCameraPreviewTrackHandler(new DeinitTrackTask(this, latch));
        try {
            // 等待TrackHandler线程释放完成
            latch.await();
        } catch (InterruptedException e) {
            Log.e("arvbmg", "deinitHeroTrack countDownLatch error when own cycle");
            e.printStackTrace();
        }
    }

    @Override
    public void onPutSourceSample(VideoSampleGroup sampleGroup) {
        // A track frame goes to putSample2 and a track render instead of putSuperSourceSample. A
        // frame that is enabled but is not a track frame falls through to putSuperSourceSample.
        if (render.onMultiviewTrackEnable()) {
            if (render.isTrackFrame()) {
                render.putSample2(sampleGroup);
                // 在TrackHandler线程进行track渲染
                render.runOnCameraPreviewTrackHandlerWorkaround(new CameraPreviewRenderTask(this, sampleGroup), "ownRenderCycle onPutSourceSample");
                return;
            }
        } else {
            // 未启用multiview track时，重置抽帧计数
            render.mTrackRenderFrameCount = 0;
        }

        render.putSuperSourceSample(sampleGroup);
    }
}
