/*
 * Feeds one exposure sample, a millisecond timestamp plus a shutter speed, to the real-time
 * stabilizer. It does so only when the stabilizer exists and reports exposure raw data; otherwise
 * the sample is dropped. In debug mode it logs the input and reports elapsed time through the
 * TimeCost it was given.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

import com.melsatra.arvbmg.util.TimeCost;

class ExposureTask implements Runnable {
    final CameraDataListener outer;
    final long timestampMs;
    final double shutterSpeed;
    final TimeCost tc;

    ExposureTask(CameraDataListener owner, long timestampMs, double shutterSpeed, TimeCost timeCost) {
        this.outer = owner;
        this.timestampMs = timestampMs;
        this.shutterSpeed = shutterSpeed;
        this.tc = timeCost;
    }

    @Override
    public void run() {
        if (outer.session.isDebug()) {
            Log.i("arvbmg", " timestampMs " + timestampMs + " shutterSpeeds " + shutterSpeed);
        }
        if (outer.session.mRealTimeStabilizer != null
                && outer.session.mRealTimeStabilizer.getRealTimeExposureRawData() != null) {
            outer.session.mRealTimeStabilizer.feedExposure(timestampMs, shutterSpeed);
            //feed exposure
        }
        if (outer.session.isDebug()) {
            tc.cost();
        }
    }
}
