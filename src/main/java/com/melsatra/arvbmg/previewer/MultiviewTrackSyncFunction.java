/*
 * Track strategy that splits work across two threads. Setup, track rendering and preview track
 * teardown run as render tasks, while trackSample and hero track release run on the track handler.
 * When called off the render thread, onDeinit blocks on two latches in turn, so the preview track
 * is released before the hero track release is posted.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

import com.melsatra.graphicpath.insmedia.common.VideoSampleGroup;

import java.util.concurrent.CountDownLatch;

/**
 * Track渲染在Render线程进行，trackSample和hero track的释放在TrackHandler线程进行
 */
class MultiviewTrackSyncFunction implements BMGCameraPreviewerSessionRender.MultiviewTrackFunction {

    final BMGCameraPreviewerSessionRender render;

    MultiviewTrackSyncFunction(BMGCameraPreviewerSessionRender render) {
        this.render = render;
    }

    @Override
    public void onInit() {
        render.addRenderTask(new InitRenderTaskForSync(this));
    }

    @Override
    public void onDeinit() {
        // On the render thread, the preview track is released in place rather than queued, because
        // waiting on a task queued for the same thread would block it.
        if (render.isRenderTread()) {
            render.deInitCameraPreviewTrack();
        } else {
            CountDownLatch latch = new CountDownLatch(1);
            render.addRenderTask(new DeinitCameraPreviewRenderTask(this, latch));
            try {
                // 等待Render线程释放完成
                latch.await();
            } catch (InterruptedException e) {
                Log.e("arvbmg", "deInitCameraPreviewTrack countDownLatch error");
                e.printStackTrace();
            }

            // 在TrackHandler线程里释放
            latch = new CountDownLatch(1);
            render.runOnCameraPreviewTrackHandler(new DeinitHeroTrackTask(this, latch));
            try {
                latch.await();
            } catch (InterruptedException e) {
                Log.e("arvbmg", "deinitHeroTrack countDownLatch error when no sync");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPutSourceSample(VideoSampleGroup sampleGroup) {
        if (render.onMultiviewTrackEnable()) {
            // Frames that are not track frames, whether enabled or not, go to
            // putSuperSourceSample.
            if (render.isTrackFrame()) {
                render.putSample2(sampleGroup);
                // 在Render线程进行track渲染
                render.addRenderTask(new CameraPreviewSampleRenderTask(this, sampleGroup));
                return;
            }
        } else {
            // 未启用multiview track时，重置抽帧计数
            render.mTrackRenderFrameCount = 0;
        }

        render.putSuperSourceSample(sampleGroup);
    }
}
