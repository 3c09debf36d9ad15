/*
 * Track strategy that runs track setup, rendering and teardown as render tasks. onInit queues
 * setup. onDeinit either tears down in place on the render thread, or queues the teardown and
 * waits for it. onPutSourceSample either sends a track frame to a queued render or passes the
 * sample to putSuperSourceSample.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

import com.melsatra.graphicpath.insmedia.common.VideoSampleGroup;

import java.util.concurrent.CountDownLatch;

/**
 * Track的初始化、渲染和释放都在Render线程中进行
 */
class MultiviewTrackRenderTaskFunction implements BMGCameraPreviewerSessionRender.MultiviewTrackFunction {

    final BMGCameraPreviewerSessionRender render;

    MultiviewTrackRenderTaskFunction(BMGCameraPreviewerSessionRender render) {
        this.render = render;
    }

    @Override
    public void onInit() {
        render.addRenderTask(new InitCameraPreviewRenderTask(this));
    }

    @Override
    public void onDeinit() {
        // When this is called on the render thread, the teardown runs directly, because queuing a
        // task and then waiting for that same thread to run it would block it.
        if (render.isRenderTread()) {
            render.deInitCameraPreviewTrack();
        } else {
            CountDownLatch latch = new CountDownLatch(1);
            render.addRenderTask(new DeinitRenderTask(this, latch));
            try {
                // 等待Render线程释放完成
                latch.await();
            } catch (InterruptedException e) {
                Log.e("arvbmg", "deInitCameraPreviewTrack countDownLatch when syncTrack");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPutSourceSample(VideoSampleGroup sampleGroup) {
        if (render.onMultiviewTrackEnable()) {
            // When enabled but not a track frame, the sample falls through to
            // putSuperSourceSample.
            if (render.isTrackFrame()) {
                render.putSample2(sampleGroup);
                // 在Render线程进行track渲染
                render.addRenderTask(new CameraPreviewRenderSampleTask(this, sampleGroup));
                return;
            }
        } else {
            // 未启用multiview track时，重置抽帧计数
            render.mTrackRenderFrameCount = 0;
        }

        render.putSuperSourceSample(sampleGroup);
    }
}
