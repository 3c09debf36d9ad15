/*
 * Runnable that turns on debug mode in the render's media session when it runs.
 */
package com.melsatra.arvbmg.previewer;

class EnableDebugTask implements Runnable {

    final BMGCameraPreviewerSessionRender render;

    EnableDebugTask(final BMGCameraPreviewerSessionRender inRender) {
        super();
        this.render = inRender;
    }

    @Override
    public void run() {
        render.mediaSession.enableDebug();
    }
}
