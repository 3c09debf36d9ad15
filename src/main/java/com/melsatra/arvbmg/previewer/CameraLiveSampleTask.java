/*
 * Consumes one native video sample pointer queued for live streaming, wraps it, and either hands
 * it to the live streamer or frees it. Frames are forwarded only after the first live timestamp is
 * set. After that they are throttled so that consecutive forwarded frames are at least
 * mLivePtsInterval ms apart.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

import com.melsatra.arvbmg.util.DoubleUtil;
import com.melsatra.graphicpath.insmedia.common.VideoSampleGroup;

class CameraLiveSampleTask implements Runnable {
    final CameraPreviewSourceListener outer;

    CameraLiveSampleTask(CameraPreviewSourceListener o) {
        outer = o;
    }

    @Override
    public void run() {
        long pend;
        // The pop happens under the live video lock, the same lock the preview listener holds
        // while adding to and trimming this list.
        synchronized (outer.session.mCameraLiveVideoSync) {
            if (outer.session.mCameraLiveVideoStopped) {
                // live video already stopped
                return;
            }
            if (outer.session.mCameraLiveVideoSampleList.isEmpty()) {
                Log.w("arvbmg", " mCameraLiveVideoSampleList empty: live stopped?");
                return;
            }
            pend = outer.session.mCameraLiveVideoSampleList.pop();
        }
        VideoSampleGroup video = new VideoSampleGroup(pend);
        outer.session.debugSampleTime("cameraLiveSample", video);
        if (outer.session.mCameraLive != null) {
            double ts = video.getMeta().getSrcTsMs();
            // While the first timestamp is still -1, every frame is skipped, and so is any frame
            // at or before it; skipped frames fall through to free.
            if (outer.session.mFirstLiveTimestampMs != -1 && ts > outer.session.mFirstLiveTimestampMs) {
                // A negative last timestamp marks that no frame has been sent yet, so the first
                // valid frame bypasses the interval check.
                if (outer.session.mLastLiveVideoTimestampMs < 0) {
                    //first pts
                    outer.session.mCameraLive.putSample(video);
                    outer.session.mLastLiveVideoTimestampMs = ts;
                    Log.i("arvbmg", "first live video pts " + DoubleUtil.toBigDecimal(outer.session.mLastLiveVideoTimestampMs));
                    return;
                } else {
                    // Example: with an interval of 33 and a last value of 1000, a frame at 1020 is
                    // dropped, while one at 1033 is sent and becomes the new reference.
                    if (ts - outer.session.mLastLiveVideoTimestampMs >= outer.session.mLivePtsInterval) {
                        outer.session.mCameraLive.putSample(video);
                        outer.session.mLastLiveVideoTimestampMs = ts;
                        return;
                    } else {
                        //less interval
                        Log.e("arvbmg", " skip less interval render video timestamp " + ts
                                + " mLastLiveVideoTimestampMs " + DoubleUtil.toBigDecimal(outer.session.mLastLiveVideoTimestampMs) + "" +
                                "inteval ( " + DoubleUtil.toBigDecimal(ts - outer.session.mLastLiveVideoTimestampMs) + " < " + outer.session.mLivePtsInterval + ")");

                    }
                }
            } else {
                Log.e("arvbmg", " skip bad live render video timestamp " + ts
                        + " mFirstLiveTimestampMs " + outer.session.mFirstLiveTimestampMs);
            }
        }
        // Reached on every path that did not call putSample, so skipped samples, and all samples
        // when no live streamer exists, are freed here.
        video.free();
    }
}
