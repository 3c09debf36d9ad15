/*
 * Posted once per queued mux frame. When a video muxer exists, it sets the first live timestamp
 * from this frame if audio has not already set it, then asks the session to push the queued mux
 * frames.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

class CameraVideoMuxTask implements Runnable {
    final CameraLiveVideoTask outer;
    final long timestampMs;


    CameraVideoMuxTask(CameraLiveVideoTask owner, long timestampMs) {
        this.outer = owner;
        this.timestampMs = timestampMs;
    }

    @Override
    public void run() {

        if (outer.outer.session.mCameraVideoMux != null) {
            if (outer.outer.session.mFirstLiveTimestampMs == -1) {
                //there is no audio in live
                outer.outer.session.mFirstLiveTimestampMs = timestampMs;
                Log.i("arvbmg", "no audio ? set first camera live ts(video) " + timestampMs + "ms");
            }
            outer.outer.session.putCameraVideoMux();
        }
    }
}
