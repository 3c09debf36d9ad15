/*
 * Saves a frame rate on the session and applies it.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

class SetFpsTask extends RenderTask {
    final BMGSessionRender session;
    final double fps;



    @Override
    protected void doTask() {
        // The rate goes into mFps before setFpsInternal, which takes no arguments, so the field
        // must be written first.
        this.session.mFps = this.fps;
        this.session.setFpsInternal();
        Log.i("arvbmg", "save app render fps " + this.session.mFps);
    }

    SetFpsTask(BMGSessionRender session, double fps) {
        this.session = session;
        this.fps = fps;
    }
}
