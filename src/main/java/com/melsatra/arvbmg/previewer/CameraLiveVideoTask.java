/*
 * Processes one batch of camera image data: it delivers the batch to putVideo, optionally through
 * a stabilization delay cache. When preview goes to live, it also queues the first image for the
 * video muxer with a bounded backlog. The mux list is touched only under the live video lock, and
 * the discard timestamp only under the audio lock. The actual muxing is deferred to a
 * CameraVideoMuxTask posted on the camera live handler.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

import com.melsatra.arvbmg.util.TimeCost;
import com.melsatra.onestream.ImageData;

class CameraLiveVideoTask implements Runnable {
    final CameraDataListener outer;
    final ImageData[] imageData;
    final TimeCost tc;

    CameraLiveVideoTask(CameraDataListener owner, ImageData[] imageData, TimeCost timeCost) {
        this.outer = owner;
        this.imageData = imageData;
        this.tc = timeCost;
    }

    @Override
    public void run() {
        // Balances the session's count of waiting image batches; it runs first so the count drops
        // even when the task returns early.
        synchronized (outer.session.mSyncImageDataCache) {
            outer.session.mVideoImageDataCacheSize--;
        }

        // With a positive slide time and a stabilizing type, frames are held back in
        // mImageDataList. Only when the list exceeds mCacheVideoCount is the oldest forced out, at
        // most one per run; with a count of 3, the fourth add pops one.
        if (outer.session.mSlideTimeMs > 0) {
            if (outer.session.mStabilizingType != null) {
                outer.session.mImageDataList.add(imageData);
                if (outer.session.mImageDataList.size() > outer.session.mCacheVideoCount) {
                    Log.e("arvbmg", "force feed first videoMs " + outer.session.mImageDataList.getFirst()[0].timestampNs / 1000000
                            + " mLastGyroTimeMs " + outer.session.mLastGyroTimeMs
                            + " mSlideTimeMs " + outer.session.mSlideTimeMs
                            + " mImageDataList size (" + outer.session.mImageDataList.size() + " > " + outer.session.mCacheVideoCount + ")");
                    outer.session.putVideo(outer.session.mImageDataList.pop());
                }
                // Returns before the live mux path, so nothing is queued for the muxer in delayed
                // mode.
                return;
            } else {
                Log.e("arvbmg", " mStabilizingType null");
            }
        }

        //feed mImageDataList
        if (outer.session.mImageDataList.size() > 0) {
            Log.e("arvbmg", "gyro switch to null,otherwise fatal error mImageDataList not empty when stab no or no gyro slide");
            while (outer.session.mImageDataList.size() > 0) {
                outer.session.putVideo(outer.session.mImageDataList.pop());
            }
        }
        outer.session.putVideo(imageData);

        if (outer.session.isPreviewToLive()) {
            // Only imageData[0] is queued for muxing; any extra entries are logged and not muxed.
            if (imageData.length > 1) {
                Log.e("arvbmg", " error putCameraVideoMux imageDatas len " + imageData.length);
            }
            long minDiscardVideoFramePtsNs = -1;
            synchronized (outer.session.mCameraLiveVideoSync) {
                if (outer.session.mCameraLiveVideoStopped) {
                    if (outer.session.isDebug()) {
                        Log.i("arvbmg", " putCameraVideoMux mCameraLiveVideoStopped1");
                    }
                    return;
                }
                outer.session.mCameraVideoMuxList.add(imageData[0]);
                if (outer.session.isDebug()) {
                    Log.i("arvbmg", "camera video mux mCameraLiveVideoSampleList size " + outer.session.mCameraLiveVideoSampleList.size());
                }

                // Trimming starts once the list exceeds the pending count and removes frames until
                // the size falls to the discard limit. Frames whose flags equal 1 are kept. i
                // advances only past kept frames because remove shifts the later ones down; if
                // only those frames remain, i reaches size and the loop stops.
                if (outer.session.mCameraVideoMuxList.size() > outer.session.mCameraLivePendingVideoCount) {
                    int i = 0;
                    while (outer.session.mCameraVideoMuxList.size() > outer.session.mCameraLiveVideoDiscardLimitSize
                            && i < outer.session.mCameraVideoMuxList.size()) {
                        ImageData elem = outer.session.mCameraVideoMuxList.get(i);
                        // only non-I frames are discarded
                        if (elem.flags != 1) { //non-I
                            long discardVideoFramePtsNs = elem.timestampNs;
                            // Overwritten on each discard, so it ends holding the pts of the last
                            // frame discarded in this pass.
                            minDiscardVideoFramePtsNs = discardVideoFramePtsNs;
                            Log.e("arvbmg", "discard non-iframe camera video mux video discardPtsNs " + elem.timestampNs
                                    + " mCameraLivePendingVideoCount " + outer.session.mCameraLivePendingVideoCount
                                    + " mCameraVideoMuxList cnt " + outer.session.mCameraVideoMuxList.size()
                                    + " mCameraLiveVideoDiscardLimitSize " + outer.session.mCameraLiveVideoDiscardLimitSize
                            );
                            outer.session.mCameraVideoMuxList.remove(i);
                        } else {
                            ++i;
                        }
                    }
                }
            }
            // Published under the audio lock. -1 means nothing was discarded this time, so the
            // earlier value stays.
            synchronized (outer.session.mCameraLiveAudioSync) {
                if (minDiscardVideoFramePtsNs != -1) {
                    outer.session.mLastDiscardVideoFramePtsNs = minDiscardVideoFramePtsNs;
                }
            }

            // ns to ms by integer division; the mux task uses this value as the first live
            // timestamp when audio has not set one.
            long ts = imageData[0].timestampNs / 1000000;
            outer.session.runOnCameraLiveHandler(new CameraVideoMuxTask(this,ts));
        }

        // Elapsed time is reported only in debug mode.
        if (outer.session.isDebug()) {
            tc.cost();
        }
    }
}
