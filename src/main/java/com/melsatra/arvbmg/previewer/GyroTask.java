/*
 * Handles one gyro packet. It feeds the bytes to the real-time stabilizer and resets the online
 * stabilizer when the gap since the previous packet exceeds a limit. While a pose request is
 * pending, it accumulates parsed gyro items until enough have arrived to compute the camera
 * rotation. Setting the item array to null and both counters to -1 clears the request. Every run
 * ends with handleSlideVideo, even when no stabilizer exists.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

import com.melsatra.algorithm.AlgorithmUtil;
import com.melsatra.arvbmg.util.TimeCost;
import com.melsatra.graphicpath.render.Stabilization.GyroRawItem;

class GyroTask implements Runnable {
    final CameraDataListener outer;
    final long lastGyroTimeMs;
    final byte[] data;
    final TimeCost tc;

    GyroTask(CameraDataListener owner, long lastGyroTimeMs, byte[] data, TimeCost timeCost) {
        this.outer = owner;
        this.lastGyroTimeMs = lastGyroTimeMs;
        this.data = data;
        this.tc = timeCost;
    }

    @Override
    public void run() {
        // Gap to the previous packet; for example, a previous time of 1000 and a current time of
        // 1250 give 250 ms.
        long lastGyroTimeInterval = lastGyroTimeMs - outer.session.mLastGyroTimeMs;
        if (outer.session.isDebug()) {
            Log.i("arvbmg", " lastGyroTimeMs " + lastGyroTimeMs + " gyro interval " + lastGyroTimeInterval + "ms");
        }
        // Updated before the stabilizer null check, so gap tracking advances even without a
        // stabilizer.
        outer.session.mLastGyroTimeMs = lastGyroTimeMs;
        if (outer.session.mRealTimeStabilizer != null) {
            // A reset happens only when a positive limit is set; with a limit of 200 and a gap of
            // 250, the reset precedes feeding this packet.
            if (outer.session.mGyroResetIntervalMs > 0 && lastGyroTimeInterval > outer.session.mGyroResetIntervalMs) {
                Log.e("arvbmg", " interval exceed( " + lastGyroTimeInterval + " > " + outer.session.mGyroResetIntervalMs + ")");
                AlgorithmUtil.resetOnlineStabilizer(outer.session.mRealTimeStabilizer.getSequenceStabilizer());
            }
            outer.session.mRealTimeStabilizer.feedGyro(data);

            // Accumulation needs a detector and a positive mGyroCount; the -1 written below
            // switches it off.
            if (outer.session.mCameraPoseDectector != null && outer.session.mGyroCount > 0) {
                if (outer.session.mLastGyroSaveRawItems == null) {
                    outer.session.mLastGyroSaveRawItems = GyroRawItem.FromByteArray(data);
                } else {
                    GyroRawItem[] items = GyroRawItem.FromByteArray(data);
                    // Old items are copied first and new items after them into a fresh array,
                    // keeping arrival order.
                    GyroRawItem[] all = new GyroRawItem[outer.session.mLastGyroSaveRawItems.length + items.length];
                    System.arraycopy(outer.session.mLastGyroSaveRawItems, 0, all, 0, outer.session.mLastGyroSaveRawItems.length);
                    System.arraycopy(items, 0, all, outer.session.mLastGyroSaveRawItems.length, items.length);
                    outer.session.mLastGyroSaveRawItems = all;
                }
                if (outer.session.isDebug()) {
                    if (outer.session.mSetGyroTimeNs == -1) {
                        Log.e("arvbmg", "error mSetGyroTimeNs -1");
                    }
                    Log.i("arvbmg", "time interval " + (System.nanoTime() - outer.session.mSetGyroTimeNs) / 1000000 + " mLastGyroSaveRawItems.length " + outer.session.mLastGyroSaveRawItems.length + " mGyroCount " + outer.session.mGyroCount);
                }
                // Example: with mGyroCount 100, packets of 40 and 70 items reach 110 and trigger
                // one calcPose. calcPose receives the stabilizer and the latest gyro time, not the
                // saved items.
                if (outer.session.mLastGyroSaveRawItems.length >= outer.session.mGyroCount) {

                    int cameraRotation = outer.session.mCameraPoseDectector.calcPose(outer.session.mRealTimeStabilizer.getSequenceStabilizer(),
                            lastGyroTimeMs);
                    if (outer.session.isDebug()) {
                        Log.i("arvbmg", " cameraRotation " + cameraRotation);
                    }
                    outer.session.mCameraPipelineCallback.onCameraRotation(cameraRotation);
                    // Clearing all three ends the request, so later packets skip accumulation
                    // until mGyroCount is set positive again.
                    outer.session.mLastGyroSaveRawItems = null;
                    outer.session.mGyroCount = -1;
                    outer.session.mSetGyroTimeNs = -1;
                }
            }
        }
        outer.session.handleSlideVideo();
        if (outer.session.isDebug()) {
            tc.cost();
        }
    }
}
