/*
 * Runs on each preview source update. It starts the clip render model when none exists and
 * refreshes the histogram, surface and multiview state. When a live render exists, it renders a
 * live frame natively and queues the resulting sample pointer for CameraLiveSampleTask. The live
 * video list is a bounded FIFO guarded by mCameraLiveVideoSync; on overflow the oldest samples are
 * freed and a discard pts is recorded under the audio lock. Finally it stores the new group's
 * source timestamp as the last frame pts.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

import com.melsatra.arvbmg.util.TimeCost;
import com.melsatra.graphicpath.insmedia.common.VideoSampleGroup;
import com.melsatra.graphicpath.render.source.SequenceSource;

/**
 * Callbacks invoked when the live-preview source emits video sample groups.
 */
class CameraPreviewSourceListener implements SequenceSource.Listener {

    final BMGCameraPreviewerSessionRender session;

    CameraPreviewSourceListener(BMGCameraPreviewerSessionRender owner) {
        this.session = owner;
    }

    @Override
    public void onSequenceSourceUpdate(
            SequenceSource source,
            final VideoSampleGroup oldVideoSampleGroup,
            final VideoSampleGroup newVideoSampleGroup) {
        if (newVideoSampleGroup != null) {
            session.debugSampleTime("camera preview render sourceUpdate", newVideoSampleGroup);
        }
        // A null render is a hard error here rather than a skipped update.
        if (session.render == null) {
            throw new IllegalStateException("render null when onSequenceSourceUpdate");
        }
        // Clip-start handling runs on any update that finds the root render model null.
        if (session.getRootRenderModel() == null) {
            if (session.isDebug()) {
                Log.i("arvbmg", "onSequenceSourceUpdate onPreviewerSourceClipStart");
            }
            Log.i("arvbmg", "preview render model type " + session.mClipRenderInfo.getModelType());
            session.onCameraPreviewerSourceClipStart();
        }

        session.updateHistorgramInternal();
        session.updateCameraRenderSurfaceInternal();
        session.updateMultiviewStateInfo(newVideoSampleGroup);

        if (session.mCameraLiveRender != null) {
            TimeCost tc = TimeCost.newInstance("camera live native render");

            // Rect info is fetched only when multiview is on; otherwise null is passed to the
            // native render.
            boolean multiviewState = session.mCameraPreviewRenderCallback.onGetCameraLiveMultiviewFrameRender();
            if (session.isDebug()) {
                Log.i("arvbmg", "camera live multiview state " + multiviewState);
            }
            MultiViewRectInfo multiViewRectInfo = multiviewState
                    ? session.mCameraPreviewRenderCallback.onGetCameraLiveMultivewRectInfo() : null;

            long ptrVideoSampleList = session.mCameraLiveRender.nativeRender2(session.render, multiviewState, multiViewRectInfo);
            // A zero pointer means there is nothing to queue, so no sample task is posted.
            if (ptrVideoSampleList != 0) {
                long minDiscardVideoFramePtsNs = -1;
                synchronized (session.mCameraLiveVideoSync) {
                    // When live video is stopped, the fresh native sample is freed at once,
                    // because no consumer will pop it.
                    if (session.mCameraLiveVideoStopped) {
                        // live video already stopped
                        new VideoSampleGroup(ptrVideoSampleList).free();
                        return;
                    }
                    session.mCameraLiveVideoSampleList.add(ptrVideoSampleList);
                    if (session.isDebug()) {
                        Log.i("arvbmg", " mCameraLiveVideoSampleList size " + session.mCameraLiveVideoSampleList.size());
                    }

                    // drop the oldest pending samples beyond the pending limit
                    while (session.mCameraLiveVideoSampleList.size() > session.mCameraLivePendingVideoCount) {
                        VideoSampleGroup video = new VideoSampleGroup(session.mCameraLiveVideoSampleList.pop());
                        if (video.getMeta() != null) {
                            // The double ms is cast to long before scaling, so fractions are
                            // truncated: 1000.7 ms becomes 1000000000 ns.
                            long discardVideoFramePtsNs = (long) video.getMeta().getSrcTsMs() * 1000000L;
                            minDiscardVideoFramePtsNs = discardVideoFramePtsNs;
                        }
                        video.free();
                    }
                }
                synchronized (session.mCameraLiveAudioSync) {
                    if (minDiscardVideoFramePtsNs != -1) {
                        // Logs the previous value and then overwrites it with the pts of the last
                        // sample discarded in this pass.
                        Log.e("arvbmg", "discard camera live video mLastDiscardVideoFramePtsNs " + session.mLastDiscardVideoFramePtsNs);
                        session.mLastDiscardVideoFramePtsNs = minDiscardVideoFramePtsNs;
                    }
                }
                // One consumer task is posted per queued sample, after both locks are released.
                session.runOnCameraLiveHandler(new CameraLiveSampleTask(this));
            }
            if (session.isDebug()) {
                tc.cost();
            }
        }
        if (newVideoSampleGroup != null) {
            // Truncated to whole milliseconds.
            session.mLastFramePtsMs = (long) newVideoSampleGroup.getMeta().getSrcTsMs();
        }
    }
}
