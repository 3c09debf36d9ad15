package com.melsatra.arvbmg.previewer;

/**
 * Enables debug mode on mediaSession from the thread that runs this task.
 */
class BMGCameraPreviewerSessionRender$25 implements Runnable {

    final BMGCameraPreviewerSessionRender render;

    BMGCameraPreviewerSessionRender$25(final BMGCameraPreviewerSessionRender inRender) {
        super();
        this.render = inRender;
    }

    @Override
    public void run() {
        render.mediaSession.enableDebug();
    }
}
