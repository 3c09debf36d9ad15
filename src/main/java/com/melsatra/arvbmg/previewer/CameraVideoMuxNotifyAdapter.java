/*
 * Bridges CameraVideoMux notifications onto the camera-live handler. onNotify wraps every argument
 * in a CameraVideoMuxNotifyTask and posts it through the session render, which keeps pipeline work
 * off the callback thread.
 */
package com.melsatra.arvbmg.previewer;

import com.melsatra.arvbmg.camerapreview.CameraVideoMux;

class CameraVideoMuxNotifyAdapter implements CameraVideoMux.CameraLiveCallback {

    final BMGCameraPreviewerSessionRender render;

    CameraVideoMuxNotifyAdapter(BMGCameraPreviewerSessionRender render) {
        this.render = render;
    }

    @Override
    public void onNotify(final CameraVideoMux cameraVideoMux, final int notifyType, final int value, final int extra, final String domain, final String desc) {
        render.runOnCameraLiveHandler(new CameraVideoMuxNotifyTask(this, cameraVideoMux, notifyType, value, extra, domain, desc));
    }
}
