/*
 * Hands a stabilization type to the sequence stabilizer when the task runs, checking
 * mRealTimeStabilizer at that moment rather than when the task is built.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

/**
 * Applies a new stabilization type to the real-time stabilizer.
 */
class StabTypeChangeTask implements Runnable {

    private static final String LOG_TAG = "arvbmg";

    final BMGCameraPreviewerSessionRender render;
    final int stabType;

    StabTypeChangeTask(final BMGCameraPreviewerSessionRender inRender, final int inStabType) {
        super();
        this.render = inRender;
        this.stabType = inStabType;
    }

    @Override
    public void run() {
        if (render.mRealTimeStabilizer != null) {
            render.mRealTimeStabilizer.getSequenceStabilizer().setStabType(stabType);
        } else {
            // With no stabilizer the type is dropped, not kept for later, and this log is its only
            // trace.
            Log.e(LOG_TAG, " onStabTypeChange stabType " + stabType);
        }
    }
}
