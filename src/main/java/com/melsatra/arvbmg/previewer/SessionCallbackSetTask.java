/*
 * Runnable that installs a new SessionCallbackAdapter on the render's mediaSession, which links
 * session failures back to this render.
 */
package com.melsatra.arvbmg.previewer;

class SessionCallbackSetTask implements Runnable {

    final BMGCameraPreviewerSessionRender render;

    SessionCallbackSetTask(BMGCameraPreviewerSessionRender render) {
        this.render = render;
    }

    @Override
    public void run() {
        render.mediaSession.setSessionCallback(new SessionCallbackAdapter(this));
    }
}
