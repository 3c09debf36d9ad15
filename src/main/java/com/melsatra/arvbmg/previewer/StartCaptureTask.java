/*
 * Starts native capture at the given size on the owning render, and does nothing when that
 * render's native handle is null.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

class StartCaptureTask extends RenderTask {

    final BMGPreviewerSessionRender owner;
    final int width;
    final int height;

    StartCaptureTask(BMGPreviewerSessionRender render, int width, int height) {
        this.owner = render;
        this.width = width;
        this.height = height;
    }

    @Override
    protected void doTask() {
        if (owner.render != null) {
            Log.i("arvbmg", "nativeStartCapture");
            // The queue mode is changed first, so it is already in place when native capture
            // begins.
            owner.setQueueModeInternal(1);
            owner.nativeStartCapture(owner.render, width, height);
        }
    }
}
