/*
 * Queues a clip render info change for the session. When run, the task logs and hands the info and
 * the multiview display flag to the session's internal change handler.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

class ClipRenderInfoChangeTask extends RenderTask {
    final BMGSessionRender session;
    final ClipRenderInfo clipRenderInfo;
    final boolean multiviewDisplay;

    ClipRenderInfoChangeTask(BMGSessionRender session, ClipRenderInfo clipRenderInfo, boolean multiviewDisplay) {
        this.session = session;
        this.clipRenderInfo = clipRenderInfo;
        this.multiviewDisplay = multiviewDisplay;
    }

    /**
     * The flag is a primitive copied at construction, so the value in force at creation is the one
     * applied.
     */
    @Override
    protected void doTask() {
        Log.i("arvbmg", " onClipRenderInfoChange ");
        this.session.onClipRenderInfoChangeInternal(this.clipRenderInfo, this.multiviewDisplay);
    }
}
