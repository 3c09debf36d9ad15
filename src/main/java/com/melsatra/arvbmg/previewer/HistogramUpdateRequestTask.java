/*
 * Render-queue task that raises the render's histogram-update flag.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

class HistogramUpdateRequestTask extends RenderTask {

    private static final String LOG_TAG = "arvbmg";

    final BMGCameraPreviewerSessionRender render;

    HistogramUpdateRequestTask(final BMGCameraPreviewerSessionRender inRender) {
        super();
        this.render = inRender;
    }

    @Override
    protected void doTask() {
        // A missing histogram parameter is only logged; the flag is set regardless.
        if (render.mCameraHistogramParam == null) {
            Log.e(LOG_TAG, " please start historgram firstly");
        }
        render.mCameraHistogramUpdate = true;
    }
}
