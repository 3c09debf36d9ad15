/*
 * When run, logs the multiview frame display flag and passes it to the session's
 * updateMultiViewFrameRender.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

class UpdateMultiViewFrameRenderTask extends RenderTask {
    final BMGSessionRender session;
    final boolean display;

    UpdateMultiViewFrameRenderTask(BMGSessionRender session, boolean display) {
        this.session = session;
        this.display = display;
    }

    @Override
    protected void doTask() {
        Log.i("arvbmg", " onUpdateMutltiViewFrameRender display " + this.display);
        this.session.updateMultiViewFrameRender(this.display);
    }
}
