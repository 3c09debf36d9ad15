/*
 * Records a new gyro count on the render, together with the nanosecond time at which it was set.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

class GyroCountUpdateTask implements Runnable {

    private static final String LOG_TAG = "arvbmg";

    final BMGCameraPreviewerSessionRender render;
    final int gyroCount;

    GyroCountUpdateTask(final BMGCameraPreviewerSessionRender inRender, final int inGyroCount) {
        super();
        this.render = inRender;
        this.gyroCount = inGyroCount;
    }

    @Override
    public void run() {
        // A positive existing count is logged as being overwritten, but the new count is stored
        // anyway, stamped with System.nanoTime first.
        if (render.mGyroCount > 0) {
            Log.e(LOG_TAG, "update gyro count for rotation when calculating rotation mGyroCount " + render.mGyroCount);
        }
        render.mSetGyroTimeNs = System.nanoTime();
        render.mGyroCount = gyroCount;
    }
}
