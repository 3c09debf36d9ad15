/*
 * Bridges CameraLive notifications onto the camera-live handler. onNotify packs every argument
 * into a CameraLiveNotifyTask and posts it through the session render, so the callback thread does
 * none of the pipeline work itself.
 */
package com.melsatra.arvbmg.previewer;

import com.melsatra.arvbmg.camerapreview.CameraLive;

class CameraLiveNotifyAdapter implements CameraLive.CameraLiveCallback {

    final BMGCameraPreviewerSessionRender render;

    CameraLiveNotifyAdapter(BMGCameraPreviewerSessionRender render) {
        this.render = render;
    }

    @Override
    public void onNotify(final CameraLive cameraLive, final int notifyType, final int value, final int extra, final String domain, final String desc) {
        render.runOnCameraLiveHandler(new CameraLiveNotifyTask(this, cameraLive, notifyType, value, extra, domain, desc));
    }
}
